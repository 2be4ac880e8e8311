/*
 * Shows one diary entry, picked by the id in the intent extras, and lets the user edit its title
 * and content or delete it. onCreate loads the row from the "mi_diario" database, fills the views,
 * formats the stored date with a localized month name and attaches click listeners. The title and
 * content listeners each open a small dialog whose OK button writes the new text through the
 * database handle opened in onCreate. The delete button asks for confirmation, removes the row
 * through a separate connection and leaves the screen. When no row matches the id, the activity
 * finishes at once.
 */
package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DiarioPersonal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diario_personal_act);

        // idDbRegistro selects the row; fechaRegistro is shown in the top bar as passed, not read
        // from the database.
        Bundle misParametros = getIntent().getExtras();
        String idDbRegistro = misParametros.getString("idDbRegistro");
        String fechaRegistro = misParametros.getString("fechaRegistro");

        // With ads off, the banner view is removed and its container set to GONE so it takes no
        // space.
        if(!VGlobal.removeAds) {
            AdView mAdView;

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            LinearLayout linearLayout = findViewById(R.id.diario_personal_banner_ads);
            linearLayout.removeView(findViewById(R.id.adView));
            linearLayout.setVisibility(View.GONE);
        }

        // This handle stays open after onCreate because the edit dialogs below use it for their
        // updates.
        Admin_SQL admin = new Admin_SQL(this, "mi_diario", null, 1);
        SQLiteDatabase BaseDeDatos = admin.getWritableDatabase();

        // The id is passed as a bound argument, and limit 1 stops after the single row a primary
        // key can match.
        Cursor consulta = BaseDeDatos.rawQuery("select id,titulo,fecha,contenido from mi_diario where id=? limit 1", new String[]{idDbRegistro});

        if(consulta.getCount()!=0){
            consulta.moveToFirst();

            int idDb = consulta.getInt(0);
            String titulo = consulta.getString(1);
            String fecha = consulta.getString(2);
            String contenido = consulta.getString(3);

            TextView tvfecha1 = findViewById(R.id.miDiarioPersonal_fecha1);
            TextView tvfecha2 = findViewById(R.id.miDiarioPersonal_fecha2);
            TextView tvtitulo = findViewById(R.id.miDiarioPersonal_titulo);
            TextView tvcontenido = findViewById(R.id.miDiarioPersonal_contenido);
            TextView tvtitulo_bar = findViewById(R.id.diario_personal_tvTitulo);
            ImageView btnBack = findViewById(R.id.diario_personal_btnBack);
            ImageView btnDelete = findViewById(R.id.diario_personal_btnDelete);

            tvtitulo_bar.setText(fechaRegistro);

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Deleting goes through a confirmation dialog that is not cancelable, so tapping
            // outside or pressing back does not close it and the user must choose one of its two
            // buttons.
            btnDelete.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(DiarioPersonal.this);
                    dialog.setTitle(R.string.miDiarioPersonal_delete_titulo);
                    dialog.setMessage(R.string.miDiarioPersonal_delete_msg);
                    dialog.setCancelable(false);
                    // The empty handler is enough: pressing a dialog button closes the dialog on
                    // its own.
                    dialog.setNegativeButton(R.string.miDiarioPersonal_delete_no, new  DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which){

                        }
                    });
                    dialog.setPositiveButton(R.string.miDiarioPersonal_delete_si, new  DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which){

                            // A separate connection on the application context is opened just for
                            // the delete and closed right after.
                            Admin_SQL admin = new Admin_SQL(getApplicationContext(), "mi_diario", null, 1);
                            SQLiteDatabase BaseDeDatos = admin.getWritableDatabase();

                            BaseDeDatos.delete("mi_diario", "id=?", new String[]{idDbRegistro});
                            BaseDeDatos.close();
                            // Goes through the overridden onBackPressed, which finishes this
                            // activity.
                            onBackPressed();

                        }
                    });
                    dialog.show();

                }
            }));

            String mes = "";

            // A null or empty title or content leaves the view's current text in place.
            if(titulo != null && !titulo.equals("")){
                tvtitulo.setText(titulo);
            }

            if(contenido != null && !contenido.equals("")){
                tvcontenido.setText(contenido);
            }

            // The stored date is read as DD/MM/YYYY, optionally followed by " - " and more text.
            // For "DD/MM/YYYY - HH:MM" the part before " - " splits into DD, MM and YYYY, so
            // fecha1[1] is the month.
            String [] fecha1 = fecha.split(" - ")[0].split("/");

            // Month numbers 1 to 12 map to localized names, and any other number leaves mes empty;
            // a month part that is not a number makes parseInt throw NumberFormatException.
            int valor = Integer.parseInt(fecha1[1]);
            if(valor ==1){
                mes = getResources().getString(R.string.enero);
            }else if(valor ==2){
                mes = getResources().getString(R.string.febrero);
            }else if(valor ==3){
                mes = getResources().getString(R.string.marzo);
            }else if(valor ==4){
                mes = getResources().getString(R.string.abril);
            }else if(valor ==5){
                mes = getResources().getString(R.string.mayo);
            }else if(valor ==6){
                mes = getResources().getString(R.string.junio);
            }else if(valor ==7){
                mes = getResources().getString(R.string.julio);
            }else if(valor ==8){
                mes = getResources().getString(R.string.agosto);
            }else if(valor ==9){
                mes = getResources().getString(R.string.septiembre);
            }else if(valor ==10){
                mes = getResources().getString(R.string.octubre);
            }else if(valor ==11){
                mes = getResources().getString(R.string.noviembre);
            }else if(valor ==12){
                mes = getResources().getString(R.string.diciembre);
            }

            // Gives "DD <month name> YYYY" in the first date view, while the second shows the
            // stored string unchanged.
            tvfecha1.setText(fecha1[0]+" "+mes+" "+fecha1[2]);
            tvfecha2.setText(fecha);

            // Tapping the title opens an edit dialog filled with the current title.
            tvtitulo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog dialog = new AlertDialog.Builder(DiarioPersonal.this).create();
                    LayoutInflater l = getLayoutInflater();
                    View dialog_view = l.inflate(R.layout.diario_personal_edit_data, null);

                    TextView titulo_ventana = dialog_view.findViewById(R.id.diarioPersonal_editData_titulo);
                    ImageView ok = dialog_view.findViewById(R.id.diarioPersonal_editData_btnOk);
                    EditText etDatos = dialog_view.findViewById(R.id.diarioPersonal_editData_et);

                    titulo_ventana.setText(getResources().getString(R.string.miDiarioPersonal_editData_titulo));

                    String texto = tvtitulo.getText().toString();
                    if(texto !="" && texto!=null){
                        etDatos.setText(texto);
                    } else {
                        etDatos.setText("");
                    }

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String datos = etDatos.getText().toString();

                            // Empty input is refused with a toast and the dialog stays open, so
                            // only text that is not empty is ever saved.
                            if(!datos.equals("")){

                                ContentValues registro = new ContentValues();
                                registro.put("titulo",datos);
                                // The update uses the integer id read from the row and the handle
                                // opened in onCreate; the view is then set to the same text so the
                                // screen matches the database without reloading.
                                BaseDeDatos.update("mi_diario", registro, "id="+idDb, null);
                                tvtitulo.setText(datos);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.miDiarioPersonal_editData_error),Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    dialog.setView(dialog_view);
                    dialog.show();

                }
            });

            // Tapping the content opens the same dialog layout, titled for content and saving to
            // the contenido column.
            tvcontenido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog dialog = new AlertDialog.Builder(DiarioPersonal.this).create();
                    LayoutInflater l = getLayoutInflater();
                    View dialog_view = l.inflate(R.layout.diario_personal_edit_data, null);

                    TextView titulo_ventana = dialog_view.findViewById(R.id.diarioPersonal_editData_titulo);
                    ImageView ok = dialog_view.findViewById(R.id.diarioPersonal_editData_btnOk);
                    EditText etDatos = dialog_view.findViewById(R.id.diarioPersonal_editData_et);

                    titulo_ventana.setText(getResources().getString(R.string.miDiarioPersonal_editData_contenido));

                    String texto = tvcontenido.getText().toString();
                    // Unlike the title dialog, this one also starts empty when the view shows the
                    // miDiarioPersonal_registroContenido string, so that text is not offered for
                    // editing.
                    if(texto !="" && texto!=null && !texto.equals(getResources().getString(R.string.miDiarioPersonal_registroContenido))){
                        etDatos.setText(texto);
                    } else {
                        etDatos.setText("");
                    }

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String datos = etDatos.getText().toString();

                            if(!datos.equals("")){

                                ContentValues registro = new ContentValues();
                                registro.put("contenido",datos);
                                // Same update pattern as the title: the row is matched by idDb,
                                // then the view is set to the new text.
                                BaseDeDatos.update("mi_diario", registro, "id="+idDb, null);
                                tvcontenido.setText(datos);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.miDiarioPersonal_editData_error),Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    dialog.setView(dialog_view);
                    dialog.show();

                }
            });

        }else {
            // With no matching row the screen closes and nothing is shown.
            finish();
        }
        // The cursor is no longer needed because every value was already copied into locals.
        consulta.close();

    }

    /**
     * Back just finishes this activity; the back button and a confirmed delete both end here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
