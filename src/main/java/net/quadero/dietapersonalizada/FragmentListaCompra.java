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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen listing the shopping lists, newest first. Each row shows its total item count and its
 * checked item count.
 */
public class FragmentListaCompra extends Fragment {

    /**
     * Same refresh pattern as the home screen. After a pause, the next onResume swaps in a new
     * instance, so the counts edited in ListaCompra are reloaded.
     */
    private boolean allowRefresh = false;

    public FragmentListaCompra() {}


    @Override
    public void onResume(){
        super.onResume();

        if(allowRefresh == true){
            FragmentListaCompra newFragment = new FragmentListaCompra();
            getParentFragmentManager().beginTransaction().replace(
                    R.id.nav_host_fragment, newFragment).commit();
            allowRefresh = false;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        super.onPause();
        if(allowRefresh == false){
            allowRefresh = true;
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @SuppressWarnings("hiding") @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listacompra, container, false);


        // DECLARAR LISTVIEW
        final ListView listView = v.findViewById(R.id.fragment_listaCompra_lv);
        // BOTON AÑADIR REGISTRO
        final FloatingActionButton fab = v.findViewById(R.id.fragment_listaCompra_fab);


        // BD
        final Admin_SQL myAdminSQL = new Admin_SQL(getActivity(), "lista_principal", null, 1);
        // This handle is shared by the dialog's insert and the query below.
        final SQLiteDatabase DB = myAdminSQL.getWritableDatabase();



        // LISTA
        final ArrayList<FragmentListaCompra_Entidad> listItems = new ArrayList<FragmentListaCompra_Entidad>();



        // AGREGAR UNA NUEVA LISTA A LA BD DE LISTAS DE LA COMPRA
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // CREAR UN ALERTDIALOG CUSTOM
                AlertDialog dialogBuilder = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.fragment_listacompra_add, null);

                // ELEMENTOS DEL DIALOGO
                final EditText etNombreLista = dialogView.findViewById(R.id.fragmento_listaCompra_addRegistroEt);
                final ImageView imageOkDialog = dialogView.findViewById(R.id.fragmento_listaCompra_addRegistroBtnOk);

                imageOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SI NO HAY CAMPOS VACIOS
                        if( !etNombreLista.getText().toString().isEmpty() ){

                            // FECHA ACTUAL
                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
                            String date = df.format(new Date());

                            //INSERTAR DATOS
                            ContentValues valores = new ContentValues();
                            valores.put("titulo", etNombreLista.getText().toString());
                            valores.put("fecha", date);

                            // ESCRIBIR Y GUARDAR CAMBIOS
                            DB.insert("lista_principal", null, valores);


                            // refrescamos el fragmento
                            FragmentListaCompra fragmentlistaCompra = new FragmentListaCompra();
                            getParentFragmentManager().beginTransaction().replace(
                                    R.id.nav_host_fragment, fragmentlistaCompra).commit();

                        }else{
                            // MENSAJE DE ADVERTENCIA SI FALTAN DATOS
                            Toast.makeText(getActivity(), "Error: Datos no correctos", Toast.LENGTH_SHORT).show();
                        }

                        // The dialog closes on both success and error. After an error, the user
                        // reopens it with the button.
                        dialogBuilder.dismiss();
                    }
                });

                dialogBuilder.setView(dialogView);
                dialogBuilder.show();

            }
        });



        // HEADER
        // ASOCIAMOS EL LAYOUT AL HEADER DEL LISTVIEW
        View headerView = getLayoutInflater().inflate(R.layout.fragment_listacompra_header, listView, false);


        // CONSULTA REGISTRO EXISTENTES
        Cursor cursor = DB.rawQuery("select id,titulo,fecha from lista_principal order by id desc", null);


        // OBJETOS LISTA
        int id, numCompras, numChecked;
        String titulo,fecha;

        // cada iteración añadimos x vez un elemento de la lista
        if(cursor.moveToFirst()){
            // Only runs when there is at least one list, so the second database is opened only if
            // needed.
            cursor.moveToFirst();
            // bd para las compras
            Admin_SQL myAdminSQLCompras = new Admin_SQL(getActivity(), "lista_compra", null, 1);
            SQLiteDatabase DBCompras = myAdminSQLCompras.getReadableDatabase();
            do{
                // obtenemos los valores de las celdas
                id = cursor.getInt(0);
                titulo = cursor.getString(1);
                fecha = cursor.getString(2);

                // count(*) always returns one row, so moveToFirst succeeds and a list with no
                // items gets 0. The id comes from an integer column, so the query gets a numeric
                // literal.
                Cursor cursorNumCompras = DBCompras.rawQuery("select count(*) from lista_compra where id_principal="+id, null);
                Cursor cursorNumChecked = DBCompras.rawQuery("select count(*) from lista_compra where id_principal="+id+" and comp_check=1", null);

                cursorNumCompras.moveToFirst();
                cursorNumChecked.moveToFirst();

                numCompras = cursorNumCompras.getInt(0);
                numChecked = cursorNumChecked.getInt(0);
                cursorNumCompras.close();
                cursorNumChecked.close();


                // crear un objeto
                listItems.add(new FragmentListaCompra_Entidad(id, numCompras, numChecked, titulo, fecha));

            }while(cursor.moveToNext() );
            DBCompras.close();
        }
        cursor.close();



        // INICIALIZAMOS(INVOCAMOS) EL ADAPTADOR PERSONALIZADO
        FragmentListaCompra_Adaptador mAdapter = new FragmentListaCompra_Adaptador(getActivity(), listItems);



        // ASOCIAMOS EL ADAPTADOR A LA LISTA
        listView.addHeaderView(headerView);
        // The header is added before the adapter and occupies position 0. Items therefore start at
        // position 1.
        listView.setAdapter(mAdapter);


        //AL PULSAR SOBRE UN ELEMENTO DE LA LISTA
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long idLong) {

                // Si la posición no es la 0, significa que no lo ha pulsado encima del header (id 0) sino de la lista
                if(position != 0){

                    // posición - 1, luego el verdadero ID es 0
                    int id = position - 1;

                    //Creamos el Intent para llamar a la otra actividad
                    Intent intent = new Intent(getActivity(), ListaCompra.class);

                    //Creamos la información a pasar entre actividades
                    intent.putExtra("idDb", listItems.get(id).getDBID());
                    // The title is passed along with the id, so the next screen can show it
                    // without another query.
                    intent.putExtra("tituloLista", listItems.get(id).getTitulo());

                    //Iniciamos la nueva actividad
                    startActivity(intent);

                }
            }
        });


        return v;
    }



}
