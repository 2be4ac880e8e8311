/*
 * Lists diary entries from the SQLite table mi_diario, newest first, below a header row. It lets
 * the user add an entry through a dialog and opens DiarioPersonal for a tapped entry. onCreateView
 * opens the database through Admin_SQL, reads id, titulo and fecha into FragmentDiario_Entidad
 * objects, and hands them to FragmentDiario_Adaptador. After an insert, and on resuming after a
 * pause, the fragment in nav_host_fragment is replaced by a new instance, so the list is rebuilt
 * from the database.
 */
package net.quadero.dietapersonalizada;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FragmentDiario extends Fragment {
    /**
     * Set by onPause and consumed by onResume, so the first resume after creation does not reload,
     * while a resume after leaving the screen, for example returning from DiarioPersonal, does.
     */
    private boolean allowRefresh = false;

    //LIFECYCLE ------------------------------------------------------------------------------------------/
    @Override
    public void onResume() {
        super.onResume();

        // A fresh instance reruns onCreateView and therefore the query, which picks up changes
        // made while this fragment was paused.
        if(allowRefresh){
            FragmentDiario fragment = new FragmentDiario();
            getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
            allowRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(!allowRefresh){
            allowRefresh = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diario, container, false);

        Admin_SQL conexion = new Admin_SQL(getActivity(), "mi_diario", null, 1);
        // The same database handle serves the list query and the insert from the dialog; it is
        // closed only after an insert.
        final SQLiteDatabase BaseDeDatos = conexion.getWritableDatabase();
        ListView lv_registrosDiario = rootView.findViewById(R.id.fragment_diario_lv);

        final ArrayList<FragmentDiario_Entidad> listItems = new ArrayList<>();
        final FragmentDiario_Adaptador adaptador;

        final FloatingActionButton fab_agregarRegistro = rootView.findViewById(R.id.fragment_diario_fab);
        fab_agregarRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.fragment_diario_add,null, false);
                builder.setView(dialogView);

                final AlertDialog dialogBuilder = builder.create();
                final EditText et_nuevoRegistro = dialogView.findViewById(R.id.fragmento_diarioPersonal_addRegistroEt);
                final ImageView btnGuardarRegistro = dialogView.findViewById(R.id.fragmento_diarioPersonal_addRegistroBtnOk);

                btnGuardarRegistro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tituloRegistro = et_nuevoRegistro.getText().toString();
                        // Only an exactly empty title is rejected with a toast; a title of spaces
                        // passes, since the text is not trimmed.
                        if(!tituloRegistro.equals("")){
                            // The stored format "dd/MM/yyyy - HH:mm" must match the splits on " -
                            // " and "/" in the adapter and in the item click handler below.
                            String fechaRegistro = new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(new Date());
                            ContentValues registro = new ContentValues();
                            registro.put("titulo", tituloRegistro);
                            registro.put("fecha", fechaRegistro);
                            registro.put("contenido", "");

                            // The new row gets its id from the table, and the id-descending query
                            // puts it at the top after the reload below.
                            BaseDeDatos.insert("mi_diario", null, registro);
                            BaseDeDatos.close();

                            dialogBuilder.dismiss();
                            FragmentDiario fragment = new FragmentDiario();
                            getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
                        }else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.fragmento_diarioPersonal_popupNuevoRegistro_tituloNoValido), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogBuilder.show();
            }
        });

        View header = getLayoutInflater().inflate(R.layout.fragment_diario_header, lv_registrosDiario, false);

        // Ordering by id descending puts the latest entry at listItems index 0.
        String query = "select id,titulo,fecha from mi_diario order by id desc";
        Cursor cursor = BaseDeDatos.rawQuery(query , null);

        // On an empty table moveToFirst returns false, the list stays empty, and only the header
        // is shown.
        if(cursor.moveToFirst()){
            cursor.moveToFirst();
            do{
                int id = cursor.getInt(0);
                String titulo = cursor.getString(1);
                String fecha = cursor.getString(2);

                FragmentDiario_Entidad registro = new FragmentDiario_Entidad(id, titulo, fecha);
                listItems.add(registro);
            }while(cursor.moveToNext());
        }
        cursor.close();

        // The header takes adapter position 0, so entries start at position 1.
        lv_registrosDiario.addHeaderView(header);

        adaptador = new FragmentDiario_Adaptador(getActivity(), listItems);
        lv_registrosDiario.setAdapter(adaptador);

        lv_registrosDiario.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // la posición 0 es la cabecera de la lista
                if(position != 0){
                    // Subtracting 1 skips the header: position 3 maps to listItems index 2.
                    int dbRegistroId = position - 1;
                    String dbRegistroIdString = String.valueOf(listItems.get(dbRegistroId).getdbID());
                    // Only the date part before " - " is passed on, so the time is dropped; the id
                    // travels as a string extra.
                    String[] fechaRegistro = listItems.get(dbRegistroId).getFechaRegistro().split(" - ");

                    Intent intent = new Intent(getActivity(), DiarioPersonal.class);
                    intent.putExtra("idDbRegistro", dbRegistroIdString);
                    intent.putExtra("fechaRegistro", fechaRegistro[0]);

                    startActivity(intent);
                }
            }
        });
        return rootView;
    }
}
