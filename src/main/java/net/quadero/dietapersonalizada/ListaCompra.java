/*
 * Shows the items of one shopping list, whose id and title arrive as the intent extras "idDb" and
 * "tituloLista". The list header has a text field and an OK button. OK inserts an unticked item
 * into lista_compra and appends it to the list the adapter shows. Existing items are loaded in id
 * order when the activity starts. The delete button confirms, then removes the list and all its
 * items and closes the activity. An ad banner loads unless VGlobal.removeAds is set, in which case
 * its container is removed.
 */
package net.quadero.dietapersonalizada;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListaCompra extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_compra_act);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras. getInt gives 0 when the "idDb" key is absent.
        final int idDBLista = extras.getInt("idDb");
        String tituloLista = extras.getString("tituloLista");


        if(!VGlobal.removeAds) {
            //AdView
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else{
            LinearLayout bannerAdsCont = findViewById(R.id.lista_compra_banner_ads);
            // The ad view is removed and its container hidden, so the banner takes no space.
            bannerAdsCont.removeView(findViewById(R.id.adView));
            bannerAdsCont.setVisibility(View.GONE);
        }

        ImageView backButton = findViewById(R.id.lista_compra_btnBack);
        TextView tituloView = findViewById(R.id.lista_compra_tvTitulo);
        ImageView deleteButton = findViewById(R.id.lista_compra_btnDeleteLista);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This goes to the overridden onBackPressed below, which just finishes.
                onBackPressed();
            }
        });

        tituloView.setText(tituloLista);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ListaCompra.this);
                builder.setTitle(getResources().getString(R.string.lista_compra_eliminar_registro_titulo));
                builder.setMessage(getResources().getString(R.string.lista_compra_eliminar_registro_contenidoTitle));
                // Back and outside taps are ignored, so only "no" or "yes" closes the dialog.
                builder.setCancelable(false);

                builder.setNegativeButton(getResources().getString(R.string.lista_compra_eliminar_registro_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.lista_compra_eliminar_registro_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SQLiteDatabase BaseDeDatos1 =  new Admin_SQL(ListaCompra.this,"lista_principal",null, 1).getWritableDatabase();
                        SQLiteDatabase BaseDeDatos2 =  new Admin_SQL(ListaCompra.this,"lista_compra",null, 1).getWritableDatabase();
                        BaseDeDatos1.execSQL("delete from lista_principal where id="+idDBLista);
                        // Items are matched on id_principal, so every item of this list is deleted
                        // along with its header row.
                        BaseDeDatos2.execSQL("delete from lista_compra where id_principal="+idDBLista);
                        BaseDeDatos1.close();
                        BaseDeDatos2.close();

                        // Finishing returns to the previous screen without refreshing it from
                        // here.
                        finish();
                    }

                });
                builder.show();
            }
        });
        // One handle is kept open for both the add handler and the initial query.
        final SQLiteDatabase BaseDeDatos = new Admin_SQL(ListaCompra.this,"lista_compra",null, 1).getWritableDatabase();

        ListView lv = findViewById(R.id.lista_compra_lv);


        final ArrayList<ListaCompra_Entidad> listItems = new ArrayList<>();
        // The adapter holds this same list, so items appended later show up after
        // notifyDataSetChanged.
        final ListaCompra_Adaptador adaptador = new ListaCompra_Adaptador(ListaCompra.this,listItems);

        View header = getLayoutInflater().inflate(R.layout.lista_compra_header, lv, false);
        final EditText etNuevoElemento = header.findViewById(R.id.lista_compra_header_nuevoElementoEt);
        ImageView BtnOk = header.findViewById(R.id.lista_compra_header_nuevoElementoBtnOk);

        BtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nombre = etNuevoElemento.getText().toString();
                // Only an empty field is skipped, and a name of spaces is saved. The field is not
                // cleared after adding, so pressing OK again adds a duplicate.
                if(!nombre.equals("")) {
                    ContentValues registro = new ContentValues();
                    registro.put("id_principal",idDBLista);
                    registro.put("nombre_check",nombre);
                    // New items start unticked, with comp_check 0.
                    registro.put("comp_check",0);
                    // insert returns the new row id, or -1 if it fails. The id is kept on the
                    // entity so the item's row can be reached later.
                    int idDBElemento = (int)BaseDeDatos.insert("lista_compra",null,registro);
                    listItems.add(new ListaCompra_Entidad(idDBElemento,0, nombre));
                    adaptador.notifyDataSetChanged();
                }
            }
        });

        // Ordering by id ascending shows items in insertion order, which matches how new ones are
        // appended to the end.
        Cursor fila = BaseDeDatos.rawQuery("select id,nombre_check,comp_check from lista_compra where id_principal="+idDBLista+" order by id asc",null);
        if (fila.moveToFirst()) {
            fila.moveToFirst(); //ponemos el cursor al principio

            do {
                int idDBElemento = fila.getInt(0);
                String nombre_check = fila.getString(1);
                int comp_check = fila.getInt(2);

                listItems.add(new ListaCompra_Entidad(idDBElemento, comp_check, nombre_check));
            } while (fila.moveToNext());
        }
        fila.close();


        // The header must be added before setAdapter, and it takes ListView position 0.
        lv.addHeaderView(header);
        lv.setAdapter(adaptador);
    }
    @Override
    public void onBackPressed() {
        // Back always just closes this activity and passes no result to the caller.
        finish();
    }

}
