/*
 * Turns each weight-record entity into a row. The row shows the date as day, month name and year,
 * then the stored date-time string, the formatted weight and a delete icon. Delete asks for
 * confirmation first. It then removes the row from peso_estadisticas by id and drops the entity
 * from the shared list so the row vanishes at once. When the context is MainActivity, it also
 * calls updateProgreso.
 */
package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class FragmentProgreso_Adaptador extends BaseAdapter {

    private final Context context; //Para obtener tema de esta activity
    private final ArrayList<FragmentProgreso_Entidad> listItems; // objeto plano de datos

    public FragmentProgreso_Adaptador(Context context, ArrayList<FragmentProgreso_Entidad> listItems ){
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int posicion) {
        return listItems.get(posicion);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0. Deletion uses the entity's database id instead.
        return 0;
    }

    @Override
    public View getView(final int posicion, View convertView, ViewGroup parent) {

        FragmentProgreso_Entidad item = (FragmentProgreso_Entidad) getItem(posicion);
        // A fresh row is inflated on each call, so each delete listener is bound to this row's
        // position and id.
        convertView = LayoutInflater.from(context).inflate(R.layout.fragment_progreso_objetos_lista, null);

        TextView lista_fecha_mesDia = convertView.findViewById(R.id.fragment_progreso_fecha1);
        TextView lista_fecha_tiempo = convertView.findViewById(R.id.fragment_progreso_fecha2);
        TextView lista_peso = convertView.findViewById(R.id.fragment_progreso_peso);

        ImageView deleteIcon = convertView.findViewById(R.id.fragment_progreso_deleteIcon);

        String getlista_fecha = item.getLista_fecha();
        // The date must be "dd/MM/yyyy - HH:mm". fechas2 then holds day, month and year. A month
        // part of "03" parses to 3, which selects R.string.marzo.
        String[] fechas = getlista_fecha.split(" - ");
        String[] fechas2 = fechas[0].split("/");
        int generedMes = Integer.parseInt(fechas2[1]);
        // A month outside 1 to 12 leaves the name empty, and the row shows the day and year with
        // two spaces between them.
        String mes_p = "";
        if(generedMes == 1){
            mes_p = context.getResources().getString(R.string.enero);
        } else if (generedMes == 2){
            mes_p = context.getResources().getString(R.string.febrero);
        }else if (generedMes == 3){
            mes_p = context.getResources().getString(R.string.marzo);
        }else if (generedMes == 4){
            mes_p = context.getResources().getString(R.string.abril);
        }else if (generedMes == 5){
            mes_p = context.getResources().getString(R.string.mayo);
        }else if (generedMes == 6){
            mes_p = context.getResources().getString(R.string.junio);
        }else if (generedMes == 7){
            mes_p = context.getResources().getString(R.string.julio);
        }else if (generedMes == 8){
            mes_p = context.getResources().getString(R.string.agosto);
        }else if (generedMes == 9){
            mes_p = context.getResources().getString(R.string.septiembre);
        }else if (generedMes == 10){
            mes_p = context.getResources().getString(R.string.octubre);
        }else if (generedMes == 11){
            mes_p = context.getResources().getString(R.string.noviembre);
        }else if (generedMes == 12){
            mes_p = context.getResources().getString(R.string.diciembre);
        }
        // The day keeps its leading zero, as in "03".
        lista_fecha_mesDia.setText(fechas2[0]+" "+mes_p+" "+fechas2[2]);

        lista_fecha_tiempo.setText(item.getLista_fecha());
        lista_peso.setText(item.getLista_peso());

        // The id is captured as text when the row is bound, and it is concatenated into the delete
        // statement.
        final String id_tabla_db = String.valueOf(item.getLista_db_id());

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(R.string.fragment_progreso_borrar_titulo);
                builder.setMessage(R.string.fragment_progreso_borrar_mensaje);
                // Only the two buttons close this dialog.
                builder.setCancelable(false);

                // Cancel only closes the dialog and changes nothing.
                builder.setNegativeButton(R.string.fragment_progreso_borrar_opcion_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.setPositiveButton(R.string.fragment_progreso_borrar_opcion_confirmar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Codigo borrar registro
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // A throwaway row is inflated here only to get a context for the database
                        // helper.
                        View vista_fila = inflater.inflate(R.layout.fragment_progreso_objetos_lista,null);

                        SQLiteDatabase BaseDeDatos = new Admin_SQL(vista_fila.getContext(),"peso_estadisticas",null, 1).getWritableDatabase(); //Conectamos con la base de datos
                        BaseDeDatos.execSQL("delete from peso_estadisticas where id="+id_tabla_db);
                        BaseDeDatos.close();


                        // The position captured at bind time indexes the adapter's list, which is
                        // the same list the fragment filled. notifyDataSetChanged then redraws the
                        // remaining rows.
                        listItems.remove(posicion);
                        notifyDataSetChanged();

                        // The wider progress screen is refreshed only when the context is
                        // MainActivity.
                        if(context instanceof MainActivity) {
                            ((MainActivity) context).updateProgreso();
                        }
                    }

                });
                builder.show();
            }
        });


        return convertView;
    }

}
