/*
 * Shows each shopping-list entry from listItems as a row with a name, a check icon and a delete
 * icon, and keeps the lista_compra table and that list in step when the icons are tapped. getView
 * builds a row from the item at its position. The check listener flips comp_check for the row's
 * database id and swaps in a new entity with the flipped state. The delete listener asks for
 * confirmation, deletes the table row, removes the list entry and calls notifyDataSetChanged. The
 * constructor keeps the caller's list reference, so the caller sees every set and remove done
 * here.
 */
package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListaCompra_Adaptador extends BaseAdapter {

    //Definir variables;
    private final ArrayList<ListaCompra_Entidad> listItems;
    private final Context context;

    public ListaCompra_Adaptador(Context context, ArrayList<ListaCompra_Entidad> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        // The count follows the list, so after a delete it drops by one and the redraw asked for
        // by notifyDataSetChanged uses the new size.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position and the database id
        // stays inside the entity.
        return 0;
    }

    @Override
    public View getView(int posicion, View convertView, ViewGroup parent) {

        ListaCompra_Entidad item = (ListaCompra_Entidad) getItem(posicion);
        // A fresh row and fresh listeners are built on each call and convertView is not reused, so
        // each redraw binds every listener to the item and position current at that moment.
        View itemView = LayoutInflater.from(context).inflate(R.layout.lista_compra_objetos, null);

        //Obtener las vistas de la fila
        TextView textElemento = itemView.findViewById(R.id.lista_compra_tvElemento);
        ImageView iconCheck = itemView.findViewById(R.id.lista_compra_iconCheck);
        ImageView iconDel = itemView.findViewById(R.id.lista_compra_iconDel);

        //Actualizar datos
        textElemento.setText(item.getNombreElemento());
        // Only a stored 1 shows the ticked box; 0 or any other value shows the empty one.
        int checkStatus = item.getStatusCheck();

        //Establecer estado del check
        if(checkStatus == 1){
            iconCheck.setImageResource(R.drawable.ic_baseline_check_box_24);
        }else{
            iconCheck.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        }

        iconCheck.setOnClickListener(new View.OnClickListener() { //Evento para alternar el check
            @Override
            public void onClick(View view) {
                // Each tap opens the "lista_compra" database at version 1 through Admin_SQL and
                // closes it at the end of the handler.
                Admin_SQL dbConn = new Admin_SQL(view.getContext(),"lista_compra", null,1);
                SQLiteDatabase db = dbConn.getWritableDatabase();
                // The toggle reads the stored state, because this row's item may be older than
                // the entry that the last toggle put in listItems.
                Cursor cursor = db.rawQuery("select comp_check from lista_compra where id="+item.getIDDB(), null);
                // Only the first row returned is read, and its first column is the comp_check
                // value.
                cursor.moveToFirst();
                int checked = cursor.getInt(0);
                cursor.close();
                Log.d("PROBANDO-APP-ICONCHECK1",String.valueOf(checked));
                // A stored 1 becomes 0, and any other value becomes 1. The icon is changed
                // directly, with no redraw of the list, and the row's entry in listItems is
                // replaced with the new state so later redraws show it.
                if(checked == 1){
                    iconCheck.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
                    db.execSQL("update lista_compra set comp_check=0 where id="+item.getIDDB());
                    Log.d("PROBANDO-APP-ICONCHECK2",String.valueOf(0));
                }else{
                    iconCheck.setImageResource(R.drawable.ic_baseline_check_box_24);
                    db.execSQL("update lista_compra set comp_check=1 where id="+item.getIDDB());
                    Log.d("PROBANDO-APP-ICONCHECK3",String.valueOf(1));
                }
                // Entities have only final fields, so the new state needs a new object that keeps
                // the same id and name. For example, a stored 1 yields an entry with state 0, and
                // a stored 0 yields state 1.
                listItems.set(posicion, new ListaCompra_Entidad(item.getIDDB(), checked == 1 ? 0 : 1, item.getNombreElemento()));
                db.close();
            }
        });

        iconDel.setOnClickListener(new View.OnClickListener() { //Evento para eliminar registro
            @Override
            public void onClick(View view) {
                //Alert Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                // Title, message and button texts are read through the builder's context, which is
                // the tapped view's context.
                builder.setTitle(builder.getContext().getResources().getString(R.string.lista_compra_eliminar_registro_titulo));
                builder.setMessage(builder.getContext().getResources().getString(R.string.lista_compra_eliminar_registro_contenido));
                // Back and outside touches do not close the dialog, so it ends only through one of
                // its two buttons.
                builder.setCancelable(false);


                // The negative button only lets the dialog close itself, leaving the table and the
                // list untouched.
                builder.setNegativeButton(builder.getContext().getResources().getString(R.string.lista_compra_eliminar_registro_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //No eliminar
                    }
                });

                builder.setPositiveButton(builder.getContext().getResources().getString(R.string.lista_compra_eliminar_registro_si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Eliminar elemento de la DB
                        Admin_SQL dbConn = new Admin_SQL(view.getContext(),"lista_compra", null,1);
                        SQLiteDatabase db = dbConn.getWritableDatabase();
                        // The table row is deleted before the list entry is removed, so both hold
                        // the same items once the handler finishes.
                        db.execSQL("delete from lista_compra where id="+item.getIDDB());
                        db.close();

                        //Eliminar elemento del ListView
                        listItems.remove(posicion);
                        notifyDataSetChanged();
                    }
                });
                builder.show();
            }
        });


        return itemView;
    }
}
