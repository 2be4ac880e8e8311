/*
 * Lets the user choose one of six diet plans and builds a random day-by-day menu plan for the
 * chosen one. onCreateView first reads the "id_dieta" entry from the "seguimiento_dieta"
 * preferences. If that entry holds one of the six known ids, the screen is replaced by
 * FragmentInicio; otherwise a click listener is attached to each diet panel. Each listener opens a
 * dialog that asks for a number of days. Its OK icon wipes the "dias_menus_dietas" table, stores
 * the diet id, day 1 and today's date in the preferences, inserts one row per day with meal ids
 * picked at random from lista_comidas, and then navigates to FragmentInicio. The six handlers
 * differ only in title, image, stored id and which meal arrays they sample.
 */
package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Fragment with no fields of its own. All state lives in the preferences file and in the SQLite
 * table, so each handler reads and writes them afresh on every click instead of keeping values
 * between clicks.
 */
public class FragmentConfigDieta extends Fragment {

    /**
     * Builds the view and uses the stored diet id to decide whether this chooser is needed at all.
     * The inflated root is returned in both cases, so the layout is still created even when the
     * screen is replaced at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_config_dieta, container, false);

        //llamar a views
        LinearLayout lnl_dietaKeto = root.findViewById(R.id.fragment_configDieta_lnl_dietaKeto);
        // The six panels are looked up once and captured by the listeners below. Each id must
        // exist in fragment_config_dieta; otherwise findViewById returns null and the matching
        // setOnClickListener call throws a NullPointerException.
        LinearLayout lnl_dietaVegetariana = root.findViewById(R.id.fragment_configDieta_lnl_dietaVegetariana);
        LinearLayout lnl_dietaFlexitariana = root.findViewById(R.id.fragment_configDieta_lnl_dietaFlexitariana);
        LinearLayout lnl_dietaMediterranea = root.findViewById(R.id.fragment_configDieta_lnl_dietaMediterranea);
        LinearLayout lnl_dietaGluten = root.findViewById(R.id.fragment_configDieta_lnl_dietaGluten);
        LinearLayout lnl_dietaPaleo = root.findViewById(R.id.fragment_configDieta_lnl_dietaPaleo);

        //preferencias
        SharedPreferences db_dieta = getActivity().getSharedPreferences("seguimiento_dieta", Context.MODE_PRIVATE);
        // With the default "" there is no active plan, so the code falls through to the else
        // branch and shows the diet choices.
        String id_dieta = db_dieta.getString("id_dieta","");

        // Only these six exact, case-sensitive strings count as an active plan. They are the same
        // values the handlers below write with putString. A new diet therefore needs its id added
        // both here and in its handler; otherwise the chooser is shown again after that diet has
        // been started.
        if (id_dieta.equals("cetogenica") || id_dieta.equals("mediterranea") || id_dieta.equals("flexitariana")
                || id_dieta.equals("vegetariana") || id_dieta.equals("gluten") || id_dieta.equals("paleo")) {
            //redirigir a inicio
            FragmentInicio fragmentInicio = new FragmentInicio();
            // commit() only schedules the replace. No listeners are attached in this branch, so
            // the panels of this soon-replaced layout do nothing if tapped in the meantime.
            getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
        }else {
            //si no esta empezado dicha dieta cargar las siguientes matodos
            lnl_dietaKeto.setOnClickListener(new View.OnClickListener() {
                // Keto handler. Each tap builds a new dialog and inflates a new view, so nothing
                // typed into an earlier, dismissed dialog carries over.
                @Override
                public void onClick(View v) {

                    //crear diseño pop up
                    AlertDialog.Builder alert_seguimiento = new AlertDialog.Builder(getActivity());
                    // The dialog is created from the builder before its content exists. The custom
                    // view is set on the AlertDialog itself further down, before show() is called.
                    AlertDialog alertDialog_seguimiento = alert_seguimiento.create();
                    final LayoutInflater inflate_pop_up_seguimiento = getLayoutInflater();
                    // Inflated with a null parent because the dialog, not this fragment's
                    // container, will host the view. As a result the layout_* attributes on the
                    // layout's root are not applied by this call.
                    View vista_pop_up_seguimiento = inflate_pop_up_seguimiento.inflate(R.layout.fragment_config_dieta_alert_seguimiento, null);

                    //view pop up
                    TextView tv_titulo_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo);
                    // Captured by the OK listener and read only when the icon is tapped, so
                    // whatever the field holds at that moment is used.
                    EditText et_dias_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta);
                    ImageView imageOk = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk);
                    // The same dialog layout serves all six diets; only the title string and the
                    // image resource set below change.
                    ImageView img_principal = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal);

                    //cambiar texto
                    tv_titulo_dieta.setText(getResources().getString(R.string.dieta_cetogenica_titulo));

                    //cambiar imagen
                    img_principal.setImageResource(R.drawable.dietaketo);

                    //presionar el icono ok
                    imageOk.setOnClickListener(new View.OnClickListener() {
                        // Validates the day count, then replaces any stored plan. On invalid input
                        // it only shows a toast and leaves the dialog open, so the user can
                        // correct the number and tap again.
                        @Override
                        public void onClick(View v) {

                            //Obtener datos de la view EditText
                            String dia_texto = et_dias_dieta.getText().toString();
                            // Empty text, and text too long for an int, is mapped to 0 instead of
                            // being parsed, because Integer.parseInt would throw.
                            int dia_numero = dia_texto.equals("") || dia_texto.length() > 9 ? 0 : Integer.parseInt(dia_texto);

                            // Worked cases: "14" gives 14 and goes on to build a plan. "" and "0"
                            // both give 0 and show the toast. "1234567890" has ten characters, so
                            // it is mapped to 0 and rejected. Nine characters at most, such as
                            // 999999999, stays below the int limit of 2147483647.
                            if (dia_texto.equals("") || dia_numero == 0) {
                                // getContext() and getResources() are called when the tap happens,
                                // so they rely on the fragment still being attached while the
                                // dialog is open.
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                //elimnar base de datos antigua
                                Admin_SQL db_instance = new Admin_SQL(getActivity(),"dias_menus_dietas",null,1);
                                // Admin_SQL is opened with the name "dias_menus_dietas" and
                                // version 1. Every handler uses these same arguments, so all six
                                // diets share one table, and starting any diet discards the
                                // previous plan, whichever diet it belonged to.
                                SQLiteDatabase db = db_instance.getWritableDatabase();

                                // Removes every stored day before any new row is written, so rows
                                // from a longer earlier plan cannot remain beyond the new plan's
                                // length.
                                db.execSQL("delete from dias_menus_dietas");
                                // sqlite_sequence holds the AUTOINCREMENT counter of each table
                                // that uses one. Deleting this table's entry after the rows are
                                // gone makes the next insert start again from id 1, provided the
                                // table's key is declared AUTOINCREMENT.
                                db.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                //escoger menus aleatoriamente de la lista de comida
                                lista_comidas lista = new lista_comidas();
                                // Keto samples only three arrays, and its rows below have no
                                // media_manana or merienda columns, unlike the other five diets.
                                int[] lista_desayuno = lista.dieta_cetogenica_desayuno;
                                int[] lista_comida = lista.dieta_cetogenica_comida;
                                int[] lista_cena = lista.dieta_cetogenica_cena;
                                // Bound for nextInt, one less than the array length. For an array
                                // of 5 entries the bound is 4, so nextInt returns 0 to 3 and the
                                // +1 below gives ids 1 to 4. Each array needs at least two
                                // entries, because nextInt throws IllegalArgumentException for a
                                // bound of 0 or less.
                                int desayuno_topLimite = lista_desayuno.length - 1;
                                int comida_topLimite = lista_comida.length - 1;
                                int cena_topLimite = lista_cena.length - 1;

                                //crear un variable que almacene la fecha de hoy
                                SimpleDateFormat formato_dia = new SimpleDateFormat("dd/MM/yyyy");
                                // SimpleDateFormat uses the device's default time zone and locale.
                                // The result is a two-digit day, a two-digit month and a
                                // four-digit year, separated by slashes.
                                String fecha_hoy = formato_dia.format(new Date());

                                //escribir en la tabla preferencia de tipo info dieta
                                SharedPreferences.Editor db_editor = db_dieta.edit();
                                // Written before the rows are inserted. apply() updates the
                                // in-memory preferences at once and writes the file in the
                                // background, so the id check in onCreateView sees "cetogenica"
                                // the next time this fragment is created.
                                db_editor.putString("id_dieta", "cetogenica");
                                // Every new plan starts at day 1, whatever day an earlier plan had
                                // reached.
                                db_editor.putInt("dia_actual", 1);
                                db_editor.putString("fecha_creacion", fecha_hoy);
                                // One apply() commits the three puts together, so the id, day and
                                // date stored in the preferences always belong to the same plan.
                                db_editor.apply();

                                //crear plan de dieta
                                for (int x = 1; x <= dia_numero; x++) {
                                    //generador de numeros aleátorios
                                    Random date_random = new Random();

                                    //generar aleatoriamente el id de cada comida
                                    int new_desayuno_id = date_random.nextInt(desayuno_topLimite) + 1;
                                    // Each pass of the loop makes a new Random and draws one id
                                    // per meal, from 1 to length-1 of that meal's array. The draws
                                    // are independent, so the same meal can come up on consecutive
                                    // days or on several days. The loop runs dia_numero times: a
                                    // plan of 7 days gives 7 rows.
                                    int new_comida_id = date_random.nextInt(comida_topLimite) + 1;
                                    int new_cena_id = date_random.nextInt(cena_topLimite) + 1;

                                    //insertar dia con todos los menus generado aleterioramente
                                    ContentValues registro = new ContentValues();
                                    // Every new day starts with id_fase_dieta 0, empty *_editado
                                    // texts and dia_finalizado 0. Only the *_id_lista columns
                                    // differ from one row to the next.
                                    registro.put("id_fase_dieta", 0);
                                    registro.put("desayuno_editado", "");
                                    registro.put("desayuno_id_lista", new_desayuno_id);
                                    registro.put("comida_editado", "");
                                    registro.put("comida_id_lista", new_comida_id);
                                    registro.put("cena_editado", "");
                                    registro.put("cena_id_lista", new_cena_id);
                                    registro.put("dia_finalizado", 0);

                                    // No transaction wraps the loop, so each insert runs as its
                                    // own implicit SQLite transaction. A 30-day plan therefore
                                    // means 30 separate writes.
                                    db.insert("dias_menus_dietas", null, registro);
                                }

                                //cerrar instancia de base de datos
                                db.close();

                                //cerrar alerta
                                alertDialog_seguimiento.dismiss();

                                //mandar a inicio
                                FragmentInicio fragmentInicio = new FragmentInicio();
                                // The database is closed and the dialog dismissed before this
                                // replace, so both the connection and the dialog are released
                                // before this screen is swapped out.
                                getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
                            }
                        }
                    });

                    //tomar el view al pop up
                    alertDialog_seguimiento.setView(vista_pop_up_seguimiento);

                    //mostrar el pop up
                    alertDialog_seguimiento.show();
                }
            });
            // Vegetarian panel. The dialog flow is the same as for keto, but each day of the plan
            // carries five meals instead of three.
            lnl_dietaVegetariana.setOnClickListener(new View.OnClickListener() {
                // Builds a new dialog per tap, titled with dieta_vegetariana_titulo and showing
                // dietavegetariana2.
                @Override
                public void onClick(View v) {

                    //crear diseño pop up
                    AlertDialog.Builder alert_seguimiento = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog_seguimiento = alert_seguimiento.create();
                    final LayoutInflater inflate_pop_up_seguimiento = getLayoutInflater();
                    // Same layout and view ids as the keto dialog, so a change to
                    // fragment_config_dieta_alert_seguimiento affects all six handlers at once.
                    View vista_pop_up_seguimiento = inflate_pop_up_seguimiento.inflate(R.layout.fragment_config_dieta_alert_seguimiento, null);

                    //view pop up
                    TextView tv_titulo_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo);
                    EditText et_dias_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta);
                    ImageView imageOk = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk);
                    ImageView img_principal = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal);

                    //cambiar texto
                    tv_titulo_dieta.setText(getResources().getString(R.string.dieta_vegetariana_titulo));

                    //cambiar imagen
                    img_principal.setImageResource(R.drawable.dietavegetariana2);

                    //presionar el icono ok
                    imageOk.setOnClickListener(new View.OnClickListener() {
                        // Same validation and rebuild steps as the keto OK handler. The six
                        // handlers are separate copies, so a change to one must be repeated in the
                        // others to keep them consistent.
                        @Override
                        public void onClick(View v) {

                            //Obtener datos de la view EditText
                            String dia_texto = et_dias_dieta.getText().toString();
                            // With these rules "00000" still parses to 0 and is rejected by the
                            // test below, while "007" parses to 7 and builds a seven-day plan.
                            int dia_numero = dia_texto.equals("") || dia_texto.length() > 9 ? 0 : Integer.parseInt(dia_texto);

                            // The text is checked before any database work, so a rejected entry
                            // leaves the previous plan and preferences untouched.
                            if (dia_texto.equals("") || dia_numero == 0) {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                //elimnar base de datos antigua
                                Admin_SQL db_instance = new Admin_SQL(getActivity(),"dias_menus_dietas",null,1);
                                // Same database name and version as every other handler, so this
                                // overwrites a plan started under any of the six diets.
                                SQLiteDatabase db = db_instance.getWritableDatabase();

                                db.execSQL("delete from dias_menus_dietas");
                                db.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                //escoger menus aleatoriamente de la lista de comida
                                lista_comidas lista = new lista_comidas();
                                // Five arrays are sampled here, adding media_manana and merienda
                                // to the three that keto uses. Each must hold at least two entries
                                // for the nextInt bounds below to be positive.
                                int[] lista_desayuno = lista.dieta_vegetariana_desayuno;
                                int[] lista_media_manana = lista.dieta_vegetariana_media_manana;
                                int[] lista_comida = lista.dieta_vegetariana_comida;
                                int[] lista_merienda = lista.dieta_vegetariana_merienda;
                                int[] lista_cena = lista.dieta_vegetariana_cena;
                                // Example: a merienda array of 3 entries gives a bound of 2, so
                                // merienda_id_lista is always 1 or 2.
                                int desayuno_topLimite = lista_desayuno.length - 1;
                                int media_manana_topLimite = lista_media_manana.length - 1;
                                int comida_topLimite = lista_comida.length - 1;
                                int merienda_topLimite = lista_merienda.length - 1;
                                int cena_topLimite = lista_cena.length - 1;

                                //crear un variable que almacene la fecha de hoy
                                SimpleDateFormat formato_dia = new SimpleDateFormat("dd/MM/yyyy");
                                String fecha_hoy = formato_dia.format(new Date());

                                //escribir en la tabla preferencia de tipo info dieta
                                SharedPreferences.Editor db_editor = db_dieta.edit();
                                // "vegetariana" must match, character for character, the spelling
                                // checked in onCreateView.
                                db_editor.putString("id_dieta", "vegetariana");
                                db_editor.putInt("dia_actual", 1);
                                db_editor.putString("fecha_creacion", fecha_hoy);
                                db_editor.apply();

                                //crear plan de dieta
                                for (int x = 1; x <= dia_numero; x++) {
                                    //generador de numeros aleátorios
                                    Random date_random = new Random();

                                    //generar aleatoriamente el id de cada comida
                                    int new_desayuno_id = date_random.nextInt(desayuno_topLimite) + 1;
                                    // Five independent draws per day. Because a new Random is made
                                    // on each pass, no day's choice depends on the previous day.
                                    int new_media_manana_id = date_random.nextInt(media_manana_topLimite) + 1;
                                    int new_comida_id = date_random.nextInt(comida_topLimite) + 1;
                                    int new_merienda_id = date_random.nextInt(merienda_topLimite) + 1;
                                    int new_cena_id = date_random.nextInt(cena_topLimite) + 1;

                                    //insertar dia con todos los menus generado aleterioramente
                                    ContentValues registro = new ContentValues();
                                    // Adds the media_manana_* and merienda_* columns to the keto
                                    // set, so the shared table must have these columns. Keto rows
                                    // omit them, and SQLite then stores those columns' defaults.
                                    registro.put("id_fase_dieta", 0);
                                    registro.put("desayuno_editado", "");
                                    registro.put("desayuno_id_lista", new_desayuno_id);
                                    registro.put("media_manana_editado", "");
                                    registro.put("media_manana_id_lista", new_media_manana_id);
                                    registro.put("comida_editado", "");
                                    registro.put("comida_id_lista", new_comida_id);
                                    registro.put("merienda_editado", "");
                                    registro.put("merienda_id_lista", new_merienda_id);
                                    registro.put("cena_editado", "");
                                    registro.put("cena_id_lista", new_cena_id);
                                    registro.put("dia_finalizado", 0);

                                    // Each call inserts one day; after the sequence reset above,
                                    // the row ids follow the order of the loop.
                                    db.insert("dias_menus_dietas", null, registro);
                                }

                                //cerrar instancia de base de datos
                                db.close();

                                //cerrar alerta
                                alertDialog_seguimiento.dismiss();

                                //mandar a inicio
                                FragmentInicio fragmentInicio = new FragmentInicio();
                                // Reached only on the valid path; the rejected path returns
                                // without touching the fragment manager, so the dialog stays up.
                                getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
                            }
                        }
                    });

                    //tomar el view al pop up
                    alertDialog_seguimiento.setView(vista_pop_up_seguimiento);

                    //mostrar el pop up
                    alertDialog_seguimiento.show();
                }
            });
            // Flexitarian panel. It matches the vegetarian handler except for the title, the
            // image, the flexitariana arrays and the stored id.
            lnl_dietaFlexitariana.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //crear diseño pop up
                    AlertDialog.Builder alert_seguimiento = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog_seguimiento = alert_seguimiento.create();
                    final LayoutInflater inflate_pop_up_seguimiento = getLayoutInflater();
                    View vista_pop_up_seguimiento = inflate_pop_up_seguimiento.inflate(R.layout.fragment_config_dieta_alert_seguimiento, null);

                    //view pop up
                    TextView tv_titulo_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo);
                    EditText et_dias_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta);
                    ImageView imageOk = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk);
                    ImageView img_principal = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal);

                    //cambiar texto
                    tv_titulo_dieta.setText(getResources().getString(R.string.dieta_flexitariana_titulo));

                    //cambiar imagen
                    img_principal.setImageResource(R.drawable.dietaflexitariana);

                    //presionar el icono ok
                    imageOk.setOnClickListener(new View.OnClickListener() {
                        // On valid input this handler runs four steps in order: wipe the table,
                        // store the preferences, insert one row per day, then close the database
                        // and navigate.
                        @Override
                        public void onClick(View v) {

                            //Obtener datos de la view EditText
                            String dia_texto = et_dias_dieta.getText().toString();
                            // Example: typing "21" gives dia_numero 21, so the loop below inserts
                            // 21 rows. If the key is AUTOINCREMENT, their ids run from 1 to 21
                            // after the sequence reset.
                            int dia_numero = dia_texto.equals("") || dia_texto.length() > 9 ? 0 : Integer.parseInt(dia_texto);

                            if (dia_texto.equals("") || dia_numero == 0) {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                //elimnar base de datos antigua
                                Admin_SQL db_instance = new Admin_SQL(getActivity(),"dias_menus_dietas",null,1);
                                SQLiteDatabase db = db_instance.getWritableDatabase();

                                // Both deletes run before the preferences change, so by the time
                                // "flexitariana" is stored the table no longer holds days from an
                                // earlier plan.
                                db.execSQL("delete from dias_menus_dietas");
                                db.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                //escoger menus aleatoriamente de la lista de comida
                                lista_comidas lista = new lista_comidas();
                                // The flexitariana arrays supply five meal slots, the same layout
                                // as vegetarian. Only the lengths of these arrays decide the range
                                // of ids drawn below.
                                int[] lista_desayuno = lista.dieta_flexitariana_desayuno;
                                int[] lista_media_manana = lista.dieta_flexitariana_media_manana;
                                int[] lista_comida = lista.dieta_flexitariana_comida;
                                int[] lista_merienda = lista.dieta_flexitariana_merienda;
                                int[] lista_cena = lista.dieta_flexitariana_cena;
                                // Each bound is length-1; an array with a single entry would give
                                // 0 and make the nextInt call throw.
                                int desayuno_topLimite = lista_desayuno.length - 1;
                                int media_manana_topLimite = lista_media_manana.length - 1;
                                int comida_topLimite = lista_comida.length - 1;
                                int merienda_topLimite = lista_merienda.length - 1;
                                int cena_topLimite = lista_cena.length - 1;

                                //crear un variable que almacene la fecha de hoy
                                SimpleDateFormat formato_dia = new SimpleDateFormat("dd/MM/yyyy");
                                String fecha_hoy = formato_dia.format(new Date());

                                //escribir en la tabla preferencia de tipo info dieta
                                SharedPreferences.Editor db_editor = db_dieta.edit();
                                // "flexitariana" is one of the six ids accepted in onCreateView,
                                // so the next time this fragment is created it redirects at once.
                                db_editor.putString("id_dieta", "flexitariana");
                                db_editor.putInt("dia_actual", 1);
                                db_editor.putString("fecha_creacion", fecha_hoy);
                                db_editor.apply();

                                //crear plan de dieta
                                for (int x = 1; x <= dia_numero; x++) {
                                    //generador de numeros aleátorios
                                    Random date_random = new Random();

                                    //generar aleatoriamente el id de cada comida
                                    int new_desayuno_id = date_random.nextInt(desayuno_topLimite) + 1;
                                    // Same independent one-per-meal draws as the vegetarian
                                    // handler, each in its array's range from 1 to length-1.
                                    int new_media_manana_id = date_random.nextInt(media_manana_topLimite) + 1;
                                    int new_comida_id = date_random.nextInt(comida_topLimite) + 1;
                                    int new_merienda_id = date_random.nextInt(merienda_topLimite) + 1;
                                    int new_cena_id = date_random.nextInt(cena_topLimite) + 1;

                                    //insertar dia con todos los menus generado aleterioramente
                                    ContentValues registro = new ContentValues();
                                    // Same column set and starting values as the vegetarian rows;
                                    // only the sampled ids differ.
                                    registro.put("id_fase_dieta", 0);
                                    registro.put("desayuno_editado", "");
                                    registro.put("desayuno_id_lista", new_desayuno_id);
                                    registro.put("media_manana_editado", "");
                                    registro.put("media_manana_id_lista", new_media_manana_id);
                                    registro.put("comida_editado", "");
                                    registro.put("comida_id_lista", new_comida_id);
                                    registro.put("merienda_editado", "");
                                    registro.put("merienda_id_lista", new_merienda_id);
                                    registro.put("cena_editado", "");
                                    registro.put("cena_id_lista", new_cena_id);
                                    registro.put("dia_finalizado", 0);

                                    db.insert("dias_menus_dietas", null, registro);
                                }

                                //cerrar instancia de base de datos
                                db.close();

                                //cerrar alerta
                                alertDialog_seguimiento.dismiss();

                                //mandar a inicio
                                FragmentInicio fragmentInicio = new FragmentInicio();
                                // Navigation happens after the database is closed, so the table is
                                // fully written when the replace is scheduled.
                                getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
                            }
                        }
                    });

                    //tomar el view al pop up
                    alertDialog_seguimiento.setView(vista_pop_up_seguimiento);

                    //mostrar el pop up
                    alertDialog_seguimiento.show();
                }
            });
            // Mediterranean panel: the same five-meal flow, using the mediterranea arrays and id.
            lnl_dietaMediterranea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //crear diseño pop up
                    AlertDialog.Builder alert_seguimiento = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog_seguimiento = alert_seguimiento.create();
                    final LayoutInflater inflate_pop_up_seguimiento = getLayoutInflater();
                    View vista_pop_up_seguimiento = inflate_pop_up_seguimiento.inflate(R.layout.fragment_config_dieta_alert_seguimiento, null);

                    //view pop up
                    TextView tv_titulo_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo);
                    EditText et_dias_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta);
                    ImageView imageOk = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk);
                    ImageView img_principal = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal);

                    //cambiar texto
                    tv_titulo_dieta.setText(getResources().getString(R.string.dieta_mediterranea_titulo));

                    //cambiar imagen
                    img_principal.setImageResource(R.drawable.dietamediterranea);

                    //presionar el icono ok
                    imageOk.setOnClickListener(new View.OnClickListener() {
                        // Rejected input shows the toast and returns without closing the dialog;
                        // accepted input rebuilds the plan and dismisses it.
                        @Override
                        public void onClick(View v) {

                            //Obtener datos de la view EditText
                            String dia_texto = et_dias_dieta.getText().toString();
                            // A value such as "365" passes both checks and produces one year of
                            // rows, one per loop pass.
                            int dia_numero = dia_texto.equals("") || dia_texto.length() > 9 ? 0 : Integer.parseInt(dia_texto);

                            if (dia_texto.equals("") || dia_numero == 0) {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                //elimnar base de datos antigua
                                Admin_SQL db_instance = new Admin_SQL(getActivity(),"dias_menus_dietas",null,1);
                                SQLiteDatabase db = db_instance.getWritableDatabase();

                                // Clearing the rows first is what makes the plan exactly
                                // dia_numero days long, whatever plan existed before.
                                db.execSQL("delete from dias_menus_dietas");
                                db.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                //escoger menus aleatoriamente de la lista de comida
                                lista_comidas lista = new lista_comidas();
                                // These five arrays replace the vegetarian ones; the rest of the
                                // sampling is unchanged.
                                int[] lista_desayuno = lista.dieta_mediterranea_desayuno;
                                int[] lista_media_manana = lista.dieta_mediterranea_media_manana;
                                int[] lista_comida = lista.dieta_mediterranea_comida;
                                int[] lista_merienda = lista.dieta_mediterranea_merienda;
                                int[] lista_cena = lista.dieta_mediterranea_cena;
                                int desayuno_topLimite = lista_desayuno.length - 1;
                                int media_manana_topLimite = lista_media_manana.length - 1;
                                int comida_topLimite = lista_comida.length - 1;
                                int merienda_topLimite = lista_merienda.length - 1;
                                // For a cena array of 10 entries the bound is 9, so cena_id_lista
                                // falls between 1 and 9.
                                int cena_topLimite = lista_cena.length - 1;

                                //crear un variable que almacene la fecha de hoy
                                SimpleDateFormat formato_dia = new SimpleDateFormat("dd/MM/yyyy");
                                // Stored as text in this fixed pattern, so any code that reads
                                // fecha_creacion back has to parse the same pattern.
                                String fecha_hoy = formato_dia.format(new Date());

                                //escribir en la tabla preferencia de tipo info dieta
                                SharedPreferences.Editor db_editor = db_dieta.edit();
                                // Stored together with dia_actual 1 and today's date in a single
                                // apply().
                                db_editor.putString("id_dieta", "mediterranea");
                                db_editor.putInt("dia_actual", 1);
                                db_editor.putString("fecha_creacion", fecha_hoy);
                                db_editor.apply();

                                //crear plan de dieta
                                for (int x = 1; x <= dia_numero; x++) {
                                    //generador de numeros aleátorios
                                    Random date_random = new Random();

                                    //generar aleatoriamente el id de cada comida
                                    int new_desayuno_id = date_random.nextInt(desayuno_topLimite) + 1;
                                    // Each meal gets its own draw. Changing the order of these
                                    // lines changes which random values land in which column, but
                                    // not their ranges.
                                    int new_media_manana_id = date_random.nextInt(media_manana_topLimite) + 1;
                                    int new_comida_id = date_random.nextInt(comida_topLimite) + 1;
                                    int new_merienda_id = date_random.nextInt(merienda_topLimite) + 1;
                                    int new_cena_id = date_random.nextInt(cena_topLimite) + 1;

                                    //insertar dia con todos los menus generado aleterioramente
                                    ContentValues registro = new ContentValues();
                                    // Same starting values as the other five-meal diets:
                                    // id_fase_dieta 0, empty edited texts and dia_finalizado 0.
                                    registro.put("id_fase_dieta", 0);
                                    registro.put("desayuno_editado", "");
                                    registro.put("desayuno_id_lista", new_desayuno_id);
                                    registro.put("media_manana_editado", "");
                                    registro.put("media_manana_id_lista", new_media_manana_id);
                                    registro.put("comida_editado", "");
                                    registro.put("comida_id_lista", new_comida_id);
                                    registro.put("merienda_editado", "");
                                    registro.put("merienda_id_lista", new_merienda_id);
                                    registro.put("cena_editado", "");
                                    registro.put("cena_id_lista", new_cena_id);
                                    registro.put("dia_finalizado", 0);

                                    // One row per pass; x itself is not stored, so the order of
                                    // insertion is the only link between a row and its day number.
                                    db.insert("dias_menus_dietas", null, registro);
                                }

                                //cerrar instancia de base de datos
                                db.close();

                                //cerrar alerta
                                alertDialog_seguimiento.dismiss();

                                //mandar a inicio
                                FragmentInicio fragmentInicio = new FragmentInicio();
                                // Swaps to FragmentInicio in nav_host_fragment, the same container
                                // used by the redirect in onCreateView.
                                getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
                            }
                        }
                    });

                    //tomar el view al pop up
                    alertDialog_seguimiento.setView(vista_pop_up_seguimiento);

                    //mostrar el pop up
                    alertDialog_seguimiento.show();
                }
            });
            // Gluten panel: the same five-meal flow, using the gluten arrays and the stored id
            // "gluten".
            lnl_dietaGluten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //crear diseño pop up
                    AlertDialog.Builder alert_seguimiento = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog_seguimiento = alert_seguimiento.create();
                    final LayoutInflater inflate_pop_up_seguimiento = getLayoutInflater();
                    View vista_pop_up_seguimiento = inflate_pop_up_seguimiento.inflate(R.layout.fragment_config_dieta_alert_seguimiento, null);

                    //view pop up
                    TextView tv_titulo_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo);
                    EditText et_dias_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta);
                    ImageView imageOk = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk);
                    ImageView img_principal = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal);

                    //cambiar texto
                    tv_titulo_dieta.setText(getResources().getString(R.string.dieta_gluten_titulo));

                    //cambiar imagen
                    img_principal.setImageResource(R.drawable.dietagluten);

                    //presionar el icono ok
                    imageOk.setOnClickListener(new View.OnClickListener() {
                        // Reads the day count, rejects 0, empty or over-long text with a toast,
                        // and otherwise rebuilds the plan for this diet.
                        @Override
                        public void onClick(View v) {

                            //Obtener datos de la view EditText
                            String dia_texto = et_dias_dieta.getText().toString();
                            // Text of up to nine characters goes to Integer.parseInt; "30" gives
                            // 30 days.
                            int dia_numero = dia_texto.equals("") || dia_texto.length() > 9 ? 0 : Integer.parseInt(dia_texto);

                            if (dia_texto.equals("") || dia_numero == 0) {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                //elimnar base de datos antigua
                                Admin_SQL db_instance = new Admin_SQL(getActivity(),"dias_menus_dietas",null,1);
                                // The handle returned here is used for both deletes and every
                                // insert, then closed once after the loop.
                                SQLiteDatabase db = db_instance.getWritableDatabase();

                                db.execSQL("delete from dias_menus_dietas");
                                // Runs after the row delete, so the counter restarts only once the
                                // table is empty.
                                db.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                //escoger menus aleatoriamente de la lista de comida
                                lista_comidas lista = new lista_comidas();
                                // The gluten arrays from lista_comidas; each needs at least two
                                // entries.
                                int[] lista_desayuno = lista.dieta_gluten_desayuno;
                                int[] lista_media_manana = lista.dieta_gluten_media_manana;
                                int[] lista_comida = lista.dieta_gluten_comida;
                                int[] lista_merienda = lista.dieta_gluten_merienda;
                                int[] lista_cena = lista.dieta_gluten_cena;
                                // Example: a desayuno array of 2 entries gives a bound of 1, so
                                // nextInt always returns 0 and every day gets desayuno id 1.
                                int desayuno_topLimite = lista_desayuno.length - 1;
                                int media_manana_topLimite = lista_media_manana.length - 1;
                                int comida_topLimite = lista_comida.length - 1;
                                int merienda_topLimite = lista_merienda.length - 1;
                                int cena_topLimite = lista_cena.length - 1;

                                //crear un variable que almacene la fecha de hoy
                                SimpleDateFormat formato_dia = new SimpleDateFormat("dd/MM/yyyy");
                                String fecha_hoy = formato_dia.format(new Date());

                                //escribir en la tabla preferencia de tipo info dieta
                                SharedPreferences.Editor db_editor = db_dieta.edit();
                                // "gluten" is one of the six ids that onCreateView treats as an
                                // active plan.
                                db_editor.putString("id_dieta", "gluten");
                                db_editor.putInt("dia_actual", 1);
                                db_editor.putString("fecha_creacion", fecha_hoy);
                                db_editor.apply();

                                //crear plan de dieta
                                for (int x = 1; x <= dia_numero; x++) {
                                    //generador de numeros aleátorios
                                    Random date_random = new Random();

                                    //generar aleatoriamente el id de cada comida
                                    int new_desayuno_id = date_random.nextInt(desayuno_topLimite) + 1;
                                    // Draws for the remaining four meals, each independent of the
                                    // others and of earlier days.
                                    int new_media_manana_id = date_random.nextInt(media_manana_topLimite) + 1;
                                    int new_comida_id = date_random.nextInt(comida_topLimite) + 1;
                                    int new_merienda_id = date_random.nextInt(merienda_topLimite) + 1;
                                    int new_cena_id = date_random.nextInt(cena_topLimite) + 1;

                                    //insertar dia con todos los menus generado aleterioramente
                                    ContentValues registro = new ContentValues();
                                    // Same five-meal row layout as the other non-keto diets, with
                                    // all progress fields reset.
                                    registro.put("id_fase_dieta", 0);
                                    registro.put("desayuno_editado", "");
                                    registro.put("desayuno_id_lista", new_desayuno_id);
                                    registro.put("media_manana_editado", "");
                                    registro.put("media_manana_id_lista", new_media_manana_id);
                                    registro.put("comida_editado", "");
                                    registro.put("comida_id_lista", new_comida_id);
                                    registro.put("merienda_editado", "");
                                    registro.put("merienda_id_lista", new_merienda_id);
                                    registro.put("cena_editado", "");
                                    registro.put("cena_id_lista", new_cena_id);
                                    registro.put("dia_finalizado", 0);

                                    // Written straight into the shared "dias_menus_dietas" table
                                    // that every diet uses.
                                    db.insert("dias_menus_dietas", null, registro);
                                }

                                //cerrar instancia de base de datos
                                db.close();

                                //cerrar alerta
                                alertDialog_seguimiento.dismiss();

                                //mandar a inicio
                                FragmentInicio fragmentInicio = new FragmentInicio();
                                // The replace is scheduled only after the plan is fully written
                                // and the dialog dismissed.
                                getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
                            }
                        }
                    });

                    //tomar el view al pop up
                    alertDialog_seguimiento.setView(vista_pop_up_seguimiento);

                    //mostrar el pop up
                    alertDialog_seguimiento.show();
                }
            });
            // Paleo panel: the last of the six five-meal handlers, using the paleo arrays and the
            // stored id "paleo".
            lnl_dietaPaleo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //crear diseño pop up
                    AlertDialog.Builder alert_seguimiento = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog_seguimiento = alert_seguimiento.create();
                    final LayoutInflater inflate_pop_up_seguimiento = getLayoutInflater();
                    View vista_pop_up_seguimiento = inflate_pop_up_seguimiento.inflate(R.layout.fragment_config_dieta_alert_seguimiento, null);

                    //view pop up
                    TextView tv_titulo_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo);
                    EditText et_dias_dieta = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta);
                    ImageView imageOk = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk);
                    ImageView img_principal = vista_pop_up_seguimiento.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal);

                    //cambiar texto
                    tv_titulo_dieta.setText(getResources().getString(R.string.dieta_paleo_titulo));

                    //cambiar imagen
                    img_principal.setImageResource(R.drawable.dietapaleo);

                    //presionar el icono ok
                    imageOk.setOnClickListener(new View.OnClickListener() {
                        // Same validation as the other handlers. Only a positive count of at most
                        // nine digits reaches the database code.
                        @Override
                        public void onClick(View v) {

                            //Obtener datos de la view EditText
                            String dia_texto = et_dias_dieta.getText().toString();
                            // "10" gives a ten-day plan. An empty field gives 0 without calling
                            // parseInt.
                            int dia_numero = dia_texto.equals("") || dia_texto.length() > 9 ? 0 : Integer.parseInt(dia_texto);

                            if (dia_texto.equals("") || dia_numero == 0) {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                //elimnar base de datos antigua
                                Admin_SQL db_instance = new Admin_SQL(getActivity(),"dias_menus_dietas",null,1);
                                SQLiteDatabase db = db_instance.getWritableDatabase();

                                // Removes every row of the shared table, including days of a plan
                                // started under any other diet.
                                db.execSQL("delete from dias_menus_dietas");
                                db.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                //escoger menus aleatoriamente de la lista de comida
                                lista_comidas lista = new lista_comidas();
                                // The paleo arrays; their lengths alone set the ranges of the ids
                                // drawn below.
                                int[] lista_desayuno = lista.dieta_paleo_desayuno;
                                int[] lista_media_manana = lista.dieta_paleo_media_manana;
                                int[] lista_comida = lista.dieta_paleo_comida;
                                int[] lista_merienda = lista.dieta_paleo_merienda;
                                int[] lista_cena = lista.dieta_paleo_cena;
                                int desayuno_topLimite = lista_desayuno.length - 1;
                                int media_manana_topLimite = lista_media_manana.length - 1;
                                int comida_topLimite = lista_comida.length - 1;
                                int merienda_topLimite = lista_merienda.length - 1;
                                // Bound of length-1: a cena array of 4 entries yields ids 1 to 3.
                                int cena_topLimite = lista_cena.length - 1;

                                //crear un variable que almacene la fecha de hoy
                                SimpleDateFormat formato_dia = new SimpleDateFormat("dd/MM/yyyy");
                                String fecha_hoy = formato_dia.format(new Date());

                                //escribir en la tabla preferencia de tipo info dieta
                                SharedPreferences.Editor db_editor = db_dieta.edit();
                                // Written before the rows, like every handler, so the preferences
                                // already name "paleo" while the loop runs.
                                db_editor.putString("id_dieta", "paleo");
                                db_editor.putInt("dia_actual", 1);
                                db_editor.putString("fecha_creacion", fecha_hoy);
                                db_editor.apply();

                                //crear plan de dieta
                                for (int x = 1; x <= dia_numero; x++) {
                                    //generador de numeros aleátorios
                                    Random date_random = new Random();

                                    //generar aleatoriamente el id de cada comida
                                    int new_desayuno_id = date_random.nextInt(desayuno_topLimite) + 1;
                                    // One draw per remaining meal, each from its own paleo array.
                                    int new_media_manana_id = date_random.nextInt(media_manana_topLimite) + 1;
                                    int new_comida_id = date_random.nextInt(comida_topLimite) + 1;
                                    int new_merienda_id = date_random.nextInt(merienda_topLimite) + 1;
                                    int new_cena_id = date_random.nextInt(cena_topLimite) + 1;

                                    //insertar dia con todos los menus generado aleterioramente
                                    ContentValues registro = new ContentValues();
                                    // Fresh day values: phase 0, nothing edited, not finished.
                                    registro.put("id_fase_dieta", 0);
                                    registro.put("desayuno_editado", "");
                                    registro.put("desayuno_id_lista", new_desayuno_id);
                                    registro.put("media_manana_editado", "");
                                    registro.put("media_manana_id_lista", new_media_manana_id);
                                    registro.put("comida_editado", "");
                                    registro.put("comida_id_lista", new_comida_id);
                                    registro.put("merienda_editado", "");
                                    registro.put("merienda_id_lista", new_merienda_id);
                                    registro.put("cena_editado", "");
                                    registro.put("cena_id_lista", new_cena_id);
                                    registro.put("dia_finalizado", 0);

                                    // Inserts this day; the loop repeats it dia_numero times.
                                    db.insert("dias_menus_dietas", null, registro);
                                }

                                //cerrar instancia de base de datos
                                db.close();

                                //cerrar alerta
                                alertDialog_seguimiento.dismiss();

                                //mandar a inicio
                                FragmentInicio fragmentInicio = new FragmentInicio();
                                // Final step: navigate to FragmentInicio once the database is
                                // closed and the dialog is gone.
                                getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragmentInicio).commit();
                            }
                        }
                    });

                    //tomar el view al pop up
                    alertDialog_seguimiento.setView(vista_pop_up_seguimiento);

                    //mostrar el pop up
                    alertDialog_seguimiento.show();
                }
            });
        }
        // Returned from both branches. In the redirect branch the replace is only scheduled, so
        // this chooser layout is still returned and attached until the transaction runs.
        return root;
    }
}
