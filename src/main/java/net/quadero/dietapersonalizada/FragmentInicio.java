package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.imageview.ShapeableImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Home screen for the saved diet. It lists the diet's days and highlights the current day. If no
 * recognised diet is saved, or the day table is empty, it switches to FragmentConfigDieta instead.
 */
public class FragmentInicio extends Fragment {

    /**
     * Stays false until the first pause. This way the first onResume after creation does not
     * replace the fragment, and only a return from another screen does.
     */
    private boolean allowRefresh = false;

    public FragmentInicio() {}


    @Override
    public void onResume(){
        super.onResume();

        // Swapping in a new instance runs onCreateView again, so the day list reflects changes
        // made elsewhere, such as days marked complete. The flag is cleared, but the new instance
        // starts with its own false flag anyway.
        if(allowRefresh == true){
            FragmentInicio newFragment = new FragmentInicio();
            getParentFragmentManager().beginTransaction().replace(
                    R.id.nav_host_fragment, newFragment).commit();
            allowRefresh = false;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Arms the refresh for the next onResume.
        if(allowRefresh == false){
            allowRefresh = true;
        }
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @SuppressWarnings("hiding") @Nullable Bundle savedInstanceState) {
        // Builds the header and the day list from the saved preferences and the dias_menus_dietas
        // table. It also updates the consecutive-days counter and may post a notification.
        View v = inflater.inflate(R.layout.fragment_inicio, container, false);


        // BD DE SHARED PREFERENCES, EN ELLA GUARDAREMOS LA DIETA QUE EL USUARIO ELIJA
        SharedPreferences dbDieta = getActivity().getSharedPreferences("seguimiento_dieta", Context.MODE_PRIVATE);
        // The empty default means no diet has been chosen yet, which fails the check below and
        // leads to the config screen.
        final String idDieta = dbDieta.getString("id_dieta", "");
        final String fechaCreacion = dbDieta.getString("fecha_creacion", "");
        final int diaActual = dbDieta.getInt("dia_actual", 1);


        // Si ya hay una dieta guardada, se mostraran los días, sobretodo el dia actual
        if(idDieta.equals("cetogenica") || idDieta.equals("mediterranea") || idDieta.equals("flexitariana") || idDieta.equals("vegetariana") || idDieta.equals("gluten") || idDieta.equals("paleo")){

            // BD DE MENUS
            final Admin_SQL myAdminSQL = new Admin_SQL(getActivity(), "dias_menus_dietas", null, 1);
            // A writable handle is needed because the reset dialog deletes rows through this same
            // handle.
            final SQLiteDatabase BaseDeDatos = myAdminSQL.getWritableDatabase();
            // Column order matters: index 0 is the day id and index 1 is the completed flag, as
            // read in the loop below.
            final Cursor cursor = BaseDeDatos.rawQuery("select id,dia_finalizado from dias_menus_dietas", null);

            // Si no quedan días de la dieta en la BD, se reinicia la dieta
            if(cursor.getCount() == 0) {
                // Reiniciamos la dieta en las SharedPreferences
                SharedPreferences.Editor editor = dbDieta.edit();
                editor.putString("id_dieta", "");
                editor.putString("fecha_creacion", "");
                editor.putInt("dia_actual", 1);
                editor.apply();

                FragmentConfigDieta newFragment = new FragmentConfigDieta();
                getParentFragmentManager().beginTransaction().replace(
                        R.id.nav_host_fragment, newFragment).commit();

            } else {

                // LISTVIEW CON HEADER
                final ListView listView = v.findViewById(R.id.fragment_inicio_principal_lista_dias);

                // HEADER
                View headerView = getLayoutInflater().inflate(R.layout.fragment_inicio_objetos_lista_header, listView, false);

                // DECLARAMOS LOS ELEMENTOS DEL HEADER
                ShapeableImageView imgDieta = headerView.findViewById(R.id.fragment_inicio_imgPrincipalDieta);
                LinearLayout lnlReloadDieta = headerView.findViewById(R.id.fragment_inicio_lnl_reloadDieta);
                TextView tvTipoDieta = headerView.findViewById(R.id.fragment_inicio_tvTipoDieta);
                TextView tvDuracionDieta = headerView.findViewById(R.id.fragment_inicio_tvDuracionDieta);
                TextView tvFechaInicio = headerView.findViewById(R.id.fragment_inicio_tvFechaInicio);
                LinearLayout lnlDietaCompletada = headerView.findViewById(R.id.fragment_inicio_lnlDietaCompletada);


                // MOSTRAMOS TODOS LOS ELEMENTOS DEL HEADER
                // Mostramos el tipo de dieta actual
                if (idDieta.equals("cetogenica")) {
                    imgDieta.setImageResource(R.drawable.dietaketo);
                    tvTipoDieta.setText(getResources().getString(R.string.fragment_inicio_header_tipoDietaMsgCetogenica));
                } else if (idDieta.equals("mediterranea")) {
                    imgDieta.setImageResource(R.drawable.dietamediterranea);
                    tvTipoDieta.setText(getResources().getString(R.string.fragment_inicio_header_tipoDietaMsgMediterranea));
                } else if (idDieta.equals("flexitariana")) {
                    imgDieta.setImageResource(R.drawable.dietaflexitariana);
                    tvTipoDieta.setText(getResources().getString(R.string.fragment_inicio_header_tipoDietaMsgFlexitariana));
                } else if (idDieta.equals("vegetariana")) {
                    imgDieta.setImageResource(R.drawable.dietavegetariana2);
                    tvTipoDieta.setText(getResources().getString(R.string.fragment_inicio_header_tipoDietaMsgVegetariana));
                } else if (idDieta.equals("gluten")) {
                    imgDieta.setImageResource(R.drawable.dietagluten);
                    tvTipoDieta.setText(getResources().getString(R.string.fragment_inicio_header_tipoDietaMsgSinGluten));
                } else if (idDieta.equals("paleo")) {
                    imgDieta.setImageResource(R.drawable.dietapaleo);
                    tvTipoDieta.setText(getResources().getString(R.string.fragment_inicio_header_tipoDietaMsgPaleo));
                }
                // Mostramos la duración de la dieta
                tvDuracionDieta.setText( cursor.getCount() + " " + getResources().getString(R.string.fragment_inicio_header_duracionDiasDieta) );
                // Mostramos la fecha de inicio de la dieta
                tvFechaInicio.setText(fechaCreacion);

                // SI LA DIETA YA ESTÁ COMPLETADA
                if(diaActual > cursor.getCount()){
                    lnlDietaCompletada.setVisibility(View.VISIBLE);
                }

                // AÑADIMOS EL EVENTO PARA LA ACCIÓN DE RESETEAR TODA LA DIETA
                lnlReloadDieta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Creamos el dialogo
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setTitle(getResources().getString(R.string.fragment_inicio_header_deleteDietaTitulo));
                        builder.setMessage(getResources().getString(R.string.fragment_inicio_header_deleteDietaMsg));
                        // Not cancelable, so the dialog only closes through one of the two
                        // buttons.
                        builder.setCancelable(false);

                        builder.setNegativeButton(R.string.fragment_inicio_header_deleteDietaNo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // no se ejecuta ninguna acción
                            }
                        });

                        // si el usuario quiere eliminar permanentemente la dieta
                        builder.setPositiveButton(R.string.fragment_inicio_header_deleteDietaSi, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Reiniciamos la dieta en las SharedPreferences
                                SharedPreferences.Editor editorDieta = dbDieta.edit();
                                editorDieta.putString("id_dieta", "");
                                editorDieta.putInt("dia_actual", 0);
                                editorDieta.putString("fecha_creacion", "");
                                editorDieta.apply();

                                // borramos toda la BD de dias_menus_dietas
                                BaseDeDatos.execSQL("delete from dias_menus_dietas");
                                //restablecemos el id AUTOINCREMENT de la BD
                                BaseDeDatos.execSQL("delete from sqlite_sequence where name='dias_menus_dietas'");

                                FragmentConfigDieta newFragment = new FragmentConfigDieta();
                                getParentFragmentManager().beginTransaction().replace(
                                        R.id.nav_host_fragment, newFragment).commit();

                            }
                        });

                        // mostramos el mensaje
                        builder.show();

                    }
                });


                // AÑADIMOS EL HEADER A LA LISTA
                listView.addHeaderView(headerView);



                // OBJETOS LISTA
                final ArrayList<FragmentInicio_Entidad> listItems = new ArrayList<>();
                // cada iteración añadimos x vez un elemento de la lista
                int dbDiaID;
                int diaCompletado;
                // The table was already checked to be non-empty, so this is true here.
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    do {
                        // obtenemos los valores de las celdas
                        dbDiaID = cursor.getInt(0);
                        diaCompletado = cursor.getInt(1);

                        // The current day takes priority over the completed flag: it is shown
                        // highlighted and never ticked. Rows whose flag is neither 0 nor 1 and
                        // that are not the current day are left out. List indexes then follow
                        // listItems, not cursor rows.
                        if(dbDiaID == diaActual){
                            listItems.add(new FragmentInicio_Entidad(dbDiaID, false, true));
                        } else if(diaCompletado == 0){
                            listItems.add(new FragmentInicio_Entidad(dbDiaID, false, false));
                        } else if(diaCompletado == 1){
                            listItems.add(new FragmentInicio_Entidad(dbDiaID, true, false));
                        }

                    } while (cursor.moveToNext());
                }


                // INICIALIZAMOS(INVOCAMOS) EL ADAPTADOR PERSONALIZADO
                FragmentInicio_Adaptador mAdapter = new FragmentInicio_Adaptador(getActivity(), listItems);



                // ASOCIAMOS EL ADAPTADOR A LA LISTA
                listView.setAdapter(mAdapter);
                // The header sits at position 0, so item i is at position i + 1. For example, a
                // tap on position 3 opens listItems index 2.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long idLong) {
                        // Si la posición no es la 0, significa que no lo ha pulsado encima del header (id 0) sino de la lista
                        if(position != 0){

                            // posición - 1, luego el verdadero ID es 0
                            int id = position - 1;

                            //Creamos el Intent para llamar a la otra actividad
                            Intent SeguimientoDiario = new Intent(getActivity(), Seguimiento_Dieta.class);

                            //Creamos la información a pasar entre actividades
                            SeguimientoDiario.putExtra("idDia", listItems.get(id).getDbDiaID());
                            // Passes the diet id string as it was read from the preferences.
                            SeguimientoDiario.putExtra("idDieta", idDieta);

                            //Iniciamos la nueva actividad
                            startActivity(SeguimientoDiario);
                        }
                    }
                });


                //AÑADIR NOTIFICACIONES
                /* Acceso directo a las Preferencias de Notificaciones
                 recordDiasStatus = si está activada la notificación
                 recordDiasContador = contador de días consecutivos
                 recordDiasUltimaFecha = última fecha registrada
                 */
                final SharedPreferences dbNotificaciones = getActivity().getSharedPreferences("dbNotificaciones", Context.MODE_PRIVATE);
                // The counter and the last date are only read and updated when the reminder is
                // switched on.
                final boolean recordDiasStatus = dbNotificaciones.getBoolean("recordDiasStatus", false);
                int recordDiasContador = dbNotificaciones.getInt("recordDiasContador", 0);
                String recordDiasUltimaFecha = dbNotificaciones.getString("recordDiasUltimaFecha", "");

                if(recordDiasStatus == true){

                    // Dates are compared as dd/MM/yyyy strings, so only the calendar day matters,
                    // not the time. Yesterday is taken as now minus 24 hours.
                    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date dateCurrent = new Date();
                    String fecha_ayer = sdf.format(new Date(dateCurrent.getTime() + TimeUnit.DAYS.toMillis(-1)));
                    String  fecha_hoy = sdf.format(dateCurrent);

                    SharedPreferences.Editor editorNotificaciones = dbNotificaciones.edit();

                    // Añadir la fecha actual como ultima fecha entre las dos iteraciones y empezar el contador
                    if(recordDiasUltimaFecha.equals(fecha_ayer) == false && recordDiasUltimaFecha.equals(fecha_hoy) == false){

                        editorNotificaciones.putString("recordDiasUltimaFecha", fecha_hoy);
                        editorNotificaciones.putInt("recordDiasContador", 1);
                        editorNotificaciones.apply();

                    // Ya se empezó a registrar la cantidad de días consecutivos
                    } else if(recordDiasUltimaFecha.equals(fecha_ayer) == true){

                        // Añadimos 1 al contador
                        recordDiasContador++;

                        // For example, a stored 3 becomes 4, is saved with today's date and is
                        // shown in the notification. Only a stored count of 0 falls to the else
                        // branch.
                        if(recordDiasContador > 1){

                            // Actualizar los valores
                            editorNotificaciones.putString("recordDiasUltimaFecha", fecha_hoy);
                            editorNotificaciones.putInt("recordDiasContador", recordDiasContador);
                            editorNotificaciones.apply();

                            //MOSTRAR LA NOTIFICACION CON EL NÚMERO DE RECORD DE DÍAS
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                // Notification channels exist only from API 26 on. Creating a
                                // channel with an existing id again does not add a second one.
                                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                NotificationChannel channel = new NotificationChannel("record_dias", "record_dias", importance);
                                NotificationManager notificationManager = getActivity().getSystemService(NotificationManager.class);
                                notificationManager.createNotificationChannel(channel);

                            }

                            // The channel id comes from a string resource. On API 26+ it must
                            // match the "record_dias" channel created above for the notification
                            // to be posted there.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), getResources().getString(R.string.fragment_inicio_notificacion_channel));
                            builder.setContentTitle(getResources().getString(R.string.fragment_inicio_notificacion_dias_titulo));

                            builder.setContentText( getResources().getString(R.string.fragment_inicio_notificacion_dias_contenido_1) +" "+
                                    recordDiasContador+" "+getResources().getString(R.string.fragment_inicio_notificacion_dias_contenido_2) );

                            builder.setSmallIcon(R.drawable.ic_baseline_edit_note_24);
                            // A fixed id means each new streak notification replaces the previous
                            // one.
                            final int NOTIFICACION_ID = 1;
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getActivity());
                            notificationManagerCompat.notify(NOTIFICACION_ID, builder.build());


                            // Si el contador es menor o igual a 1, aún no se ha empezado a mostrar las notificaciones de record de días
                        }else{

                            // Actualizar los valores
                            editorNotificaciones.putString("recordDiasUltimaFecha", fecha_hoy);
                            // Reached when the incremented count is 1 or less. Today's date is
                            // saved without notifying.
                            editorNotificaciones.putInt("recordDiasContador", recordDiasContador);
                            editorNotificaciones.apply();

                        }

                    }

                }


            }
            cursor.close();

        // Si el fragmento de inicio no tuvo antes una dieta guardada, se irá a seleccionar una
        } else {

            // No recognised diet is saved, so the user is sent to choose one.
            FragmentConfigDieta newFragment = new FragmentConfigDieta();
            getParentFragmentManager().beginTransaction().replace(
                    R.id.nav_host_fragment, newFragment).commit();

        }



        // The inflated view is returned even when a replacement fragment was committed above.
        return v;
    }


}
