/*
 * Binds each shopping-list summary entity to a freshly inflated row that shows its title, item
 * count, date and a ticked-out-of-total progress bar. The settings icon on each row opens a dialog
 * with two actions. Rename opens a second dialog whose OK button writes the new title to the
 * lista_principal table. Delete removes the list from lista_principal and its items from
 * lista_compra, both by the entity's database id. After either write the adapter's own list is
 * left as it is, and the screen is refreshed through MainActivity.updateListas when the context is
 * that activity.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class FragmentListaCompra_Adaptador extends BaseAdapter {
    private Context context;
    /**
     * The list reference is kept as passed, so getCount and getItem read the caller's list by
     * index.
     */
    private ArrayList<FragmentListaCompra_Entidad> listItems;

    public FragmentListaCompra_Adaptador(Context context, ArrayList<FragmentListaCompra_Entidad> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    /**
     * Every row reports id 0, so the click handlers use the entity's getDBID for database work.
     */
    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FragmentListaCompra_Entidad item = (FragmentListaCompra_Entidad)getItem(i);
        // A new row is inflated on every call and the passed-in view is not reused, so each row
        // gets listeners bound to its own item.
        view= LayoutInflater.from(context).inflate(R.layout.fragment_listacompra_objetos,null);

        ProgressBar progressBar = view.findViewById(R.id.fragment_listacompra_objetos_progressBar);
        TextView progressText = view.findViewById(R.id.fragment_listacompra_objetos_tvProgressBarElementos);

        TextView titulo = view.findViewById(R.id.fragment_listacompra_objetos_titulo);
        TextView elementos = view.findViewById(R.id.fragment_listacompra_objetos_elementos);
        TextView fecha = view.findViewById(R.id.fragment_listacompra_objetos_fecha);

        final ImageView settingsIcon = view.findViewById(R.id.fragment_listacompra_objetos_iconSettings);

        // The maximum goes first: a progress above the default maximum of 100 would be cut to it.
        progressBar.setMax(item.numCompras);
        progressBar.setProgress(item.numChecked);
        // With 3 of 5 items ticked, the label reads "3/5".
        progressText.setText(item.getNumChecked()+"/"+ item.getNumCompras());

        titulo.setText(item.getTitulo());
        // The count is followed by a localized word, as in "5 " plus the
        // fragment_lista_compra_elementos string.
        elementos.setText(item.getNumCompras() +" "+ view.getResources().getString(R.string.fragment_lista_compra_elementos));
        fecha.setText(item.getFecha());

        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialog.Builder dialogoborrar = new AlertDialog.Builder(view.getContext());
                dialogoborrar.setTitle(item.getTitulo());
                dialogoborrar.setMessage(dialogoborrar.getContext().getResources().getString(R.string.fragment_lista_compra_eliminar_contenido));
                // Back and outside taps do not close this dialog, so the user must pick rename or
                // delete.
                dialogoborrar.setCancelable(false);

                dialogoborrar.setNegativeButton(dialogoborrar.getContext().getResources().getString(R.string.fragment_lista_compra_eliminar_cambiarNombre), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The rename dialog uses the fragment_listacompra_add layout, with the
                        // current title filled into both its heading and its text field.
                        final AlertDialog dialogBuilder = new AlertDialog.Builder(view.getContext()).create();
                        LayoutInflater inflater = dialogBuilder.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.fragment_listacompra_add, null);

                        TextView tituloView = dialogView.findViewById(R.id.fragment_listacompra_add_tvTitulo);
                        final EditText etNombreLista = dialogView.findViewById(R.id.fragmento_listaCompra_addRegistroEt);
                        ImageView okButton = dialogView.findViewById(R.id.fragmento_listaCompra_addRegistroBtnOk);

                        tituloView.setText(item.getTitulo());
                        etNombreLista.setText(item.getTitulo());
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {

                                // Only an empty field is rejected. A name made of spaces passes
                                // and is saved.
                                if (!etNombreLista.getText().toString().isEmpty()){
                                    SQLiteDatabase BaseDeDatos = new Admin_SQL(view2.getContext(),"lista_principal",null, 1).getWritableDatabase();
                                    String newNombreLista = etNombreLista.getText().toString();
                                    // The new title is bound as a parameter, and the row is picked
                                    // by the entity's database id.
                                    BaseDeDatos.execSQL("update lista_principal set titulo=? where id="+item.getDBID(), new Object[]{newNombreLista});
                                    BaseDeDatos.close();
                                    // The refresh only happens when the adapter was built with
                                    // MainActivity as its context.
                                    if(context instanceof MainActivity) {
                                        ((MainActivity) context).updateListas();
                                    }
                                } else {
                                    Toast.makeText(context, "Error: Datos no correctos", Toast.LENGTH_SHORT).show();
                                }

                                // The dialog closes in both branches, so after the error toast the
                                // user has to open it again.
                                dialogBuilder.dismiss();
                            }
                        });

                        dialogBuilder.setView(dialogView);
                        dialogBuilder.show();
                    }
                });

                dialogoborrar.setPositiveButton(dialogoborrar.getContext().getResources().getString(R.string.fragment_lista_compra_eliminar_eliminar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // One helper is opened per table name, because the list header and its
                        // items live in different tables.
                        SQLiteDatabase BaseDeDatos1 =  new Admin_SQL(dialogoborrar.getContext(),"lista_principal",null, 1).getWritableDatabase();
                        SQLiteDatabase BaseDeDatos2 =  new Admin_SQL(dialogoborrar.getContext(),"lista_compra",null, 1).getWritableDatabase();
                        BaseDeDatos1.execSQL("delete from lista_principal where id="+item.getDBID());
                        // Items are matched on id_principal, the column that ties each
                        // lista_compra row to its list.
                        BaseDeDatos2.execSQL("delete from lista_compra where id_principal="+item.getDBID());
                        BaseDeDatos1.close();
                        BaseDeDatos2.close();
                        // The shown lists are rebuilt only through MainActivity, because this
                        // adapter's list is not changed here.
                        if(context instanceof MainActivity) {
                            ((MainActivity) context).updateListas();
                        }
                    }
                });

                dialogoborrar.show();
            }
        });
        return view;
    }
}
