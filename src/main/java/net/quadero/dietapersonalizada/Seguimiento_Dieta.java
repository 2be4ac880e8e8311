/*
 * Shows one day of a followed diet plan and lets the user edit, cycle or complete each meal of
 * that day. onCreate reads the day number from the launching intent, and the diet id, current day
 * and notice flag from the "seguimiento_dieta" preferences. It checks that the day has a row in
 * the dias_menus_dietas table, then fills the five meal cards from that row: typed text wins,
 * otherwise the row's stored index picks a string resource from the diet's arrays in
 * lista_comidas. All edit, cycle and completion listeners share one writable database handle
 * opened in onCreate and write back to that same row. Leaving goes through onBackPressed, which
 * may show an interstitial whose callback then finishes the screen.
 */
package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Almost all per-screen state lives in onCreate's locals, captured by anonymous listeners, rather
 * than in fields; only the ad objects and the ad flag are kept on the instance so onBackPressed
 * can reach them.
 */
public class Seguimiento_Dieta extends AppCompatActivity {

    /**
     * Extras of the launching intent; only the "idDia" int is read from it.
     */
    Bundle getData;
    /**
     * Becomes true only once an interstitial has loaded and false again if loading fails;
     * onBackPressed uses it to choose between showing that ad and finishing directly.
     */
    private Boolean checkAds=false;

    /**
     * Loaded interstitial; its full-screen callback finishes this activity once the ad is
     * dismissed or fails to show, so the ad path of leaving depends on that callback being set.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Banner view, looked up and loaded only when ads are enabled.
     */
    private AdView mAdView;




    @Override
    protected void onRestart() {
        super.onRestart();
       // Rebuilding the activity reruns onCreate, so coming back to this screen re-reads the
       // preferences and the day's row and requests ads again.
       recreate();

    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seguimiento_dieta_act);

        getData = getIntent().getExtras();
        // getInt yields 0 when the extra is absent, and 0 is rejected by the check further down.
        int idDia = getData.getInt("idDia");

        // With ads enabled, the banner and an interstitial are requested with the same AdRequest;
        // otherwise the banner view is removed and its container collapsed.
        if (VGlobal.removeAds==false){

            mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // Loading is asynchronous, so checkAds stays false until onAdLoaded runs; pressing
            // back before that simply finishes the screen.
            InterstitialAd.load(this,getResources().getString(R.string.admob_inter_app), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mInterstitialAd = interstitialAd;

                    checkAds=true;

                    // Both outcomes of showing the ad end in finish(), which is how the ad branch
                    // of onBackPressed actually closes the screen.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Seguimiento_Dieta.this.finish();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Seguimiento_Dieta.this.finish();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load keeps onBackPressed on its direct finish() branch.
                    checkAds=false;
                }
            });


        }else{
            // Removing the AdView and hiding its container keeps empty banner space off the screen
            // when ads are turned off.
            LinearLayout bannerAdsCont = findViewById(R.id.seguimientoDieta_banner_ads);
            bannerAdsCont.removeView(findViewById(R.id.adView));
            bannerAdsCont.setVisibility(View.GONE);
        }



        // Private preferences: "id_dieta" names the diet, "dia_actual" is the only day that can be
        // completed (1 when unset) and "aviso_dieta" is 1 once the notice has been dismissed (0
        // when unset).
        final SharedPreferences dbDieta = getSharedPreferences("seguimiento_dieta",MODE_PRIVATE);
        String idDieta = dbDieta.getString("id_dieta","");
        int diaActual = dbDieta.getInt("dia_actual",1);
        int avisoDieta = dbDieta.getInt("aviso_dieta",0);
        // A zero current day, a missing day extra or an empty diet id aborts with a toast;
        // finish() does not return, so the else branch is what keeps the rest of setup from
        // running.
        if(diaActual==0||idDia==0||idDieta.equals("")){
            Toast.makeText(Seguimiento_Dieta.this,getResources().getString(R.string.seguimiento_dieta_error_1),Toast.LENGTH_SHORT).show();
            finish();
        }else{
            // One writable handle is opened here and captured by every listener below; it stays
            // open while the screen is in use.
            final Admin_SQL admin = new Admin_SQL(this, "dias_menus_dietas", null, 1);
            final SQLiteDatabase BaseDeDatos = admin.getWritableDatabase();

            // Selects the whole row for this day; the same cursor later supplies the meal texts by
            // column position, so it stays open until the end of setup.
            Cursor verificarIDDia = BaseDeDatos.rawQuery("select * from dias_menus_dietas where id='"+idDia+"'",null);
            // No row for the day means there is nothing to show, so the database is closed and the
            // screen finished before any view is wired.
            if(verificarIDDia.getCount()==0){
                Toast.makeText(Seguimiento_Dieta.this,getResources().getString(R.string.seguimiento_dieta_error_2),Toast.LENGTH_SHORT).show();
                BaseDeDatos.close();
                finish();
            }else {

                final ImageView btnBack = findViewById(R.id.seguimientoDieta_btnBack);
                final TextView tvTituloDia = findViewById(R.id.seguimientoDieta_tvTituloDia);
                final ImageView btnComplete = findViewById(R.id.seguimientoDieta_btnComplete);
                final ImageView imgPrincipal = findViewById(R.id.seguimiento_dieta_objetos_header_img_principal);
                final TextView tvTituloDieta = findViewById(R.id.seguimiento_dieta_objetos_header_tituloDieta);
                final ImageView btnEditarDesayuno = findViewById(R.id.seguimiento_dieta_desayuno_editar);
                final ImageView btnReloadDesayuno = findViewById(R.id.seguimiento_dieta_desayuno_reload);
                final TextView tvContenidoDesayuno = findViewById(R.id.seguimiento_dieta_desayuno_contenido);
                final ImageView btnEditarMediaManana = findViewById(R.id.seguimiento_dieta_media_manana_editar);
                final ImageView btnReloadMediaManana = findViewById(R.id.seguimiento_dieta_media_manana_reload);
                final TextView tvContenidoMediaManana = findViewById(R.id.seguimiento_dieta_media_manana_contenido);
                final ImageView btnEditarComida = findViewById(R.id.seguimiento_dieta_comida_editar);
                final ImageView btnReloadComida = findViewById(R.id.seguimiento_dieta_comida_reload);
                final TextView tvContenidoComida = findViewById(R.id.seguimiento_dieta_comida_contenido);
                final ImageView btnEditarMerienda = findViewById(R.id.seguimiento_dieta_merienda_editar);
                final ImageView btnReloadMerienda = findViewById(R.id.seguimiento_dieta_merienda_reload);
                final TextView tvContenidoMerienda = findViewById(R.id.seguimiento_dieta_merienda_contenido);
                final ImageView btnEditarCena = findViewById(R.id.seguimiento_dieta_cena_editar);
                final ImageView btnReloadCena = findViewById(R.id.seguimiento_dieta_cena_reload);
                final TextView tvContenidoCena = findViewById(R.id.seguimiento_dieta_cena_contenido);

                final LinearLayout lnlDesayuno = findViewById(R.id.lnlSeguimientoComidas_desayuno);
                final LinearLayout lnlMediaManana = findViewById(R.id.lnlSeguimientoComidas_media_manana);
                final LinearLayout lnlComida = findViewById(R.id.lnlSeguimientoComidas_comida);
                final LinearLayout lnlMerienda = findViewById(R.id.lnlSeguimientoComidas_merienda);
                final LinearLayout lnlCena = findViewById(R.id.lnlSeguimientoComidas_cena);

                final LinearLayout lnAvisoDieta = findViewById(R.id.ln_seguimiento_dieta_aviso);
                final ImageView btnAviso = findViewById(R.id.btn_seguimiento_dieta_aviso);

                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routed through onBackPressed rather than finish() so the interstitial
                        // gets its chance to show.
                        onBackPressed();
                    }
                });

                // The header is the day label, a space and the number, e.g. the label followed by
                // " 3" for day 3.
                tvTituloDia.setText(getResources().getString(R.string.seguimiento_dieta_header_dia_1) + " " + idDia);
                //Completar dia (solo para el día actual)

                if (idDia == diaActual) {

                    // Completion asks for confirmation in a non-cancelable dialog, so the user
                    // must answer; the negative button does nothing but close it.
                    btnComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Seguimiento_Dieta.this);
                            builder.setTitle(getResources().getString(R.string.seguimiento_dieta_completar_dia_titulo));
                            builder.setMessage(getResources().getString(R.string.seguimiento_dieta_completar_dia_contenido));
                            builder.setCancelable(false);
                            builder.setNegativeButton(R.string.salir_de_app_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            builder.setPositiveButton(R.string.salir_de_app_si, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Checks the finished flag before writing, so confirming twice
                                    // for the same day only shows a toast instead of advancing the
                                    // day counter a second time.
                                    Cursor comprobarDiaCompletado = BaseDeDatos.rawQuery("select id,dia_finalizado from dias_menus_dietas where id='" + idDia + "' and dia_finalizado='1'", null);
                                    if (comprobarDiaCompletado.getCount() == 1) {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.seguimiento_dieta_dia_ya_completado), Toast.LENGTH_SHORT).show();
                                    } else {

                                        ContentValues nuevosValores = new ContentValues();
                                        nuevosValores.put("dia_finalizado", 1);
                                        // Marks the row finished, then stores the day after the
                                        // one just completed, e.g. completing day 3 stores 4, so
                                        // day 3 no longer gets an active complete button on later
                                        // visits.
                                        BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                                        //guardar siguiente día en la dieta
                                        int siguienteDia = diaActual + 1;
                                        SharedPreferences.Editor editorDieta = dbDieta.edit();
                                        editorDieta.putInt("dia_actual", siguienteDia);
                                        editorDieta.apply();
                                        // Leaves through onBackPressed so a loaded interstitial is
                                        // shown before the screen closes.
                                        onBackPressed();
                                        // Only this branch closes the screen, so only here is
                                        // its database released.
                                        BaseDeDatos.close();
                                    }
                                    // The check cursor is closed whichever branch ran.
                                    comprobarDiaCompletado.close();
                                }
                            });
                            builder.show();

                        }
                    });
                } else {
                    // INVISIBLE keeps the button's layout space but hides it, so days other than
                    // the current one cannot be completed from here.
                    btnComplete.setVisibility(View.INVISIBLE);
                }
                //Aviso dieta
                if (avisoDieta == 1) {
                    // The notice was dismissed on an earlier visit.
                    lnAvisoDieta.setVisibility(View.GONE);
                }
                // Dismissing persists aviso_dieta = 1 with apply(), which writes asynchronously,
                // and hides the notice at once without waiting for the write.
                btnAviso.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor editorAviso = dbDieta.edit();
                        editorAviso.putInt("aviso_dieta", 1);
                        editorAviso.apply();
                        lnAvisoDieta.setVisibility(View.GONE);
                    }
                });

                //Recuperar listas de menus
                lista_comidas listaComidas = new lista_comidas();
                // Each array starts as a single 0 entry and is replaced only for a recognised diet
                // id; an unrecognised id keeps these defaults and the layout's own header image
                // and title.
                int dieta_desayuno[] = {0};
                int dieta_media_manana[] = {0};
                int dieta_comida[] = {0};
                int dieta_merienda[] = {0};
                int dieta_cena[] = {0};
                // The ketogenic plan has no mid-morning or snack lists, so those cards are hidden
                // and their arrays keep the single-entry default.
                if (idDieta.equals("cetogenica")) {
                    imgPrincipal.setImageResource(R.drawable.dietaketo);
                    tvTituloDieta.setText(getResources().getString(R.string.dieta_cetogenica_titulo));
                    lnlMediaManana.setVisibility(View.GONE);
                    lnlMerienda.setVisibility(View.GONE);
                    dieta_desayuno = listaComidas.dieta_cetogenica_desayuno;
                    dieta_comida = listaComidas.dieta_cetogenica_comida;
                    dieta_cena = listaComidas.dieta_cetogenica_cena;
                } else if (idDieta.equals("mediterranea")) {
                    imgPrincipal.setImageResource(R.drawable.dietamediterranea);
                    tvTituloDieta.setText(getResources().getString(R.string.dieta_mediterranea_titulo));
                    dieta_desayuno = listaComidas.dieta_mediterranea_desayuno;
                    dieta_media_manana = listaComidas.dieta_mediterranea_media_manana;
                    dieta_comida = listaComidas.dieta_mediterranea_comida;
                    dieta_merienda = listaComidas.dieta_mediterranea_merienda;
                    dieta_cena = listaComidas.dieta_mediterranea_cena;
                } else if (idDieta.equals("flexitariana")) {
                    imgPrincipal.setImageResource(R.drawable.dietaflexitariana);
                    tvTituloDieta.setText(getResources().getString(R.string.dieta_flexitariana_titulo));
                    dieta_desayuno = listaComidas.dieta_flexitariana_desayuno;
                    dieta_media_manana = listaComidas.dieta_flexitariana_media_manana;
                    dieta_comida = listaComidas.dieta_flexitariana_comida;
                    dieta_merienda = listaComidas.dieta_flexitariana_merienda;
                    dieta_cena = listaComidas.dieta_flexitariana_cena;
                } else if (idDieta.equals("vegetariana")) {
                    imgPrincipal.setImageResource(R.drawable.dietavegetariana2);
                    tvTituloDieta.setText(getResources().getString(R.string.dieta_vegetariana_titulo));
                    dieta_desayuno = listaComidas.dieta_vegetariana_desayuno;
                    dieta_media_manana = listaComidas.dieta_vegetariana_media_manana;
                    dieta_comida = listaComidas.dieta_vegetariana_comida;
                    dieta_merienda = listaComidas.dieta_vegetariana_merienda;
                    dieta_cena = listaComidas.dieta_vegetariana_cena;
                } else if (idDieta.equals("gluten")) {
                    imgPrincipal.setImageResource(R.drawable.dietagluten);
                    tvTituloDieta.setText(getResources().getString(R.string.dieta_gluten_titulo));
                    dieta_desayuno = listaComidas.dieta_gluten_desayuno;
                    dieta_media_manana = listaComidas.dieta_gluten_media_manana;
                    dieta_comida = listaComidas.dieta_gluten_comida;
                    dieta_merienda = listaComidas.dieta_gluten_merienda;
                    dieta_cena = listaComidas.dieta_gluten_cena;
                } else if (idDieta.equals("paleo")) {
                    imgPrincipal.setImageResource(R.drawable.dietapaleo);
                    tvTituloDieta.setText(getResources().getString(R.string.dieta_paleo_titulo));
                    dieta_desayuno = listaComidas.dieta_paleo_desayuno;
                    dieta_media_manana = listaComidas.dieta_paleo_media_manana;
                    dieta_comida = listaComidas.dieta_paleo_comida;
                    dieta_merienda = listaComidas.dieta_paleo_merienda;
                    dieta_cena = listaComidas.dieta_paleo_cena;
                }


                // Final copies are needed because the locals above are reassigned, so Java does
                // not let the anonymous listeners capture them directly.
                final int finalDesayuno[] = dieta_desayuno;
                final int finalMedia_manana[] = dieta_media_manana;
                final int finalComida[] = dieta_comida;
                final int finalMerienda[] = dieta_merienda;
                final int finalCena[] = dieta_cena;


                // Loops over every returned row; if more than one row matched, the last row's
                // values are what remain on screen.
                if (verificarIDDia.moveToFirst()) {
                    verificarIDDia.moveToFirst();
                    do {
                        // Columns are read by position: for each meal an edited-text column at an
                        // even index from 2 to 10 is followed by its list-index column at the next
                        // odd index, so reordering the table's columns would shift every meal.
                        String desayunoEditado = verificarIDDia.getString(2);
                        String mediaMananaEditado = verificarIDDia.getString(4);
                        String comidaEditado = verificarIDDia.getString(6);
                        String meriendaEditado = verificarIDDia.getString(8);
                        String cenaEditado = verificarIDDia.getString(10);

                        int desayunoIDLista = verificarIDDia.getInt(3);
                        int mediaMananaIDLista = verificarIDDia.getInt(5);
                        int comidaIDLista = verificarIDDia.getInt(7);
                        int meriendaIDLista = verificarIDDia.getInt(9);
                        int cenaIDLista = verificarIDDia.getInt(11);

                        // Non-empty edited text overrides the list; an empty string means show the
                        // menu at the stored index, e.g. index 2 shows the string resource held in
                        // dieta_desayuno[2].
                        if (!desayunoEditado.equals("")) {
                            tvContenidoDesayuno.setText(desayunoEditado);
                        } else {
                            tvContenidoDesayuno.setText(getResources().getString(dieta_desayuno[desayunoIDLista]));
                        }
                        // Skipped for the ketogenic plan, whose mid-morning array is only the
                        // default and whose card is hidden.
                        if (!idDieta.equals("cetogenica")) {
                            if (!mediaMananaEditado.equals("")) {
                                tvContenidoMediaManana.setText(mediaMananaEditado);
                            } else {
                                tvContenidoMediaManana.setText(getResources().getString(dieta_media_manana[mediaMananaIDLista]));
                            }
                        }
                        if (!comidaEditado.equals("")) {
                            tvContenidoComida.setText(comidaEditado);
                        } else {
                            tvContenidoComida.setText(getResources().getString(dieta_comida[comidaIDLista]));
                        }
                        if (!idDieta.equals("cetogenica")) {
                            if (!meriendaEditado.equals("")) {
                                tvContenidoMerienda.setText(meriendaEditado);
                            } else {
                                tvContenidoMerienda.setText(getResources().getString(dieta_merienda[meriendaIDLista]));
                            }
                        }
                        if (!cenaEditado.equals("")) {
                            tvContenidoCena.setText(cenaEditado);

                        } else {

                            // setText receives the resource id itself here, which TextView
                            // resolves to the same string the other meals fetch through
                            // getResources().
                            tvContenidoCena.setText(dieta_cena[cenaIDLista]);

                        }
                    } while (verificarIDDia.moveToNext());
                }

                //---------------------------------- Desayuno
                //Editar
                btnEditarDesayuno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a fresh dialog on each tap and inflates the shared edit layout
                        // into it, pre-filled with whatever the card currently shows, edited text
                        // or list entry alike.
                        AlertDialog.Builder dialog;
                        dialog = new AlertDialog.Builder(Seguimiento_Dieta.this);
                        final AlertDialog alert = dialog.create();
                        final View objetoModMenu = alert.getLayoutInflater().inflate(R.layout.seguimiento_dieta_mod_menu, null);
                        final TextView tvTituloModMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_tvTitulo);
                        final EditText etMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_etContenido);
                        final ImageView btnOkEditarMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_btnOk);
                        tvTituloModMenu.setText(getResources().getString(R.string.desayuno));
                        etMenu.setText(tvContenidoDesayuno.getText().toString());

                        btnOkEditarMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty input is ignored: the dialog closes without touching the
                                // row, so an edit can only be cleared through the reload button.
                                String contenido = etMenu.getText().toString();
                                if (!contenido.equals("")) {
                                    ContentValues nuevosValores = new ContentValues();
                                    nuevosValores.put("desayuno_editado", contenido);
                                    // Stored in desayuno_editado, which the load step prefers over
                                    // the list index on later visits.
                                    BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                                    tvContenidoDesayuno.setText(contenido);
                                }
                                alert.dismiss();
                            }
                        });
                        // The custom view is attached after create() and before show(), so the
                        // dialog appears with the inflated layout.
                        alert.setView(objetoModMenu);
                        alert.show();
                    }
                });
                //Restaurar: pasa al siguiente menú de la lista, volviendo al índice 1 al llegar al final


                btnReloadDesayuno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the stored index fresh from the row rather than from the screen,
                        // since an edit may have replaced the displayed text.
                        Cursor siguienteID = BaseDeDatos.rawQuery("select desayuno_id_lista from dias_menus_dietas where id='" + idDia + "'", null);
                        siguienteID.moveToFirst();
                        int idActual = siguienteID.getInt(0);
                        siguienteID.close();
                        int idListaActual = 0;
                        // Cycling never returns to index 0: with 5 entries (indexes 0 to 4), index
                        // 3 moves to 4 and index 4 wraps to 1.
                        if ((idActual + 1) > finalDesayuno.length - 1) {
                            idListaActual = 1;
                        } else {
                            idListaActual = idActual + 1;
                        }
                        ContentValues nuevosValores = new ContentValues();
                        // Clearing desayuno_editado lets the list entry take precedence again, now
                        // and when the day is reopened.
                        nuevosValores.put("desayuno_editado", "");
                        nuevosValores.put("desayuno_id_lista", idListaActual);
                        BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                        tvContenidoDesayuno.setText(getResources().getString(finalDesayuno[idListaActual]));
                    }
                });
                //--------------------------------------- Media mañana
                //Editar
                btnEditarMediaManana.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog;
                        dialog = new AlertDialog.Builder(Seguimiento_Dieta.this);
                        // Same edit flow as breakfast, writing media_manana_editado and the
                        // mid-morning card.
                        final AlertDialog alert = dialog.create();
                        final View objetoModMenu = alert.getLayoutInflater().inflate(R.layout.seguimiento_dieta_mod_menu, null);
                        final TextView tvTituloModMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_tvTitulo);
                        final EditText etMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_etContenido);
                        final ImageView btnOkEditarMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_btnOk);
                        tvTituloModMenu.setText(getResources().getString(R.string.media_manana));
                        etMenu.setText(tvContenidoMediaManana.getText().toString());

                        btnOkEditarMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String contenido = etMenu.getText().toString();
                                // Blank text leaves the row and card unchanged and just closes the
                                // dialog.
                                if (!contenido.equals("")) {
                                    ContentValues nuevosValores = new ContentValues();
                                    nuevosValores.put("media_manana_editado", contenido);
                                    BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                                    tvContenidoMediaManana.setText(contenido);

                                }

                                alert.dismiss();
                            }
                        });
                        alert.setView(objetoModMenu);
                        alert.show();
                    }
                });
                //Restaurar
                btnReloadMediaManana.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same cycling rule as breakfast over the mid-morning list, e.g. with 4
                        // entries (indexes 0 to 3) index 3 wraps to 1.
                        Cursor siguienteID = BaseDeDatos.rawQuery("select media_manana_id_lista from dias_menus_dietas where id='" + idDia + "'", null);
                        siguienteID.moveToFirst();
                        int idActual = siguienteID.getInt(0);
                        siguienteID.close();
                        int idListaActual = 0;
                        if ((idActual + 1) > finalMedia_manana.length - 1) {
                            idListaActual = 1;
                        } else {
                            idListaActual = idActual + 1;
                        }
                        ContentValues nuevosValores = new ContentValues();
                        nuevosValores.put("media_manana_editado", "");
                        nuevosValores.put("media_manana_id_lista", idListaActual);
                        // The cleared text and the new index go out in one update, so the row and
                        // the card agree.
                        BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                        tvContenidoMediaManana.setText(getResources().getString(finalMedia_manana[idListaActual]));
                    }
                });
                //-----------------------------------------Comida
                //Editar
                btnEditarComida.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog;
                        dialog = new AlertDialog.Builder(Seguimiento_Dieta.this);
                        // Same edit flow as breakfast, writing comida_editado and the lunch card.
                        final AlertDialog alert = dialog.create();
                        final View objetoModMenu = alert.getLayoutInflater().inflate(R.layout.seguimiento_dieta_mod_menu, null);
                        final TextView tvTituloModMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_tvTitulo);
                        final EditText etMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_etContenido);
                        final ImageView btnOkEditarMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_btnOk);
                        tvTituloModMenu.setText(getResources().getString(R.string.comida));
                        etMenu.setText(tvContenidoComida.getText().toString());

                        btnOkEditarMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String contenido = etMenu.getText().toString();
                                if (!contenido.equals("")) {
                                    ContentValues nuevosValores = new ContentValues();
                                    nuevosValores.put("comida_editado", contenido);
                                    BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                                    tvContenidoComida.setText(contenido);
                                }
                                alert.dismiss();
                            }
                        });
                        alert.setView(objetoModMenu);
                        alert.show();
                    }
                });
                //Restaurar
                btnReloadComida.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same cycling rule over the lunch list; index 0 is skipped once wrapping
                        // starts.
                        Cursor siguienteID = BaseDeDatos.rawQuery("select comida_id_lista from dias_menus_dietas where id='" + idDia + "'", null);
                        siguienteID.moveToFirst();
                        int idActual = siguienteID.getInt(0);
                        siguienteID.close();
                        int idListaActual = 0;
                        if ((idActual + 1) > finalComida.length - 1) {
                            idListaActual = 1;
                        } else {
                            idListaActual = idActual + 1;
                        }
                        ContentValues nuevosValores = new ContentValues();
                        nuevosValores.put("comida_editado", "");
                        // Resetting comida_editado to the empty string is what makes the load step
                        // fall back to this index.
                        nuevosValores.put("comida_id_lista", idListaActual);
                        BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                        tvContenidoComida.setText(getResources().getString(finalComida[idListaActual]));
                    }
                });
                //-----------------------------------------Merienda
                //Editar
                btnEditarMerienda.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog;
                        dialog = new AlertDialog.Builder(Seguimiento_Dieta.this);
                        // Same edit flow as breakfast, writing merienda_editado and the snack
                        // card.
                        final AlertDialog alert = dialog.create();
                        final View objetoModMenu = alert.getLayoutInflater().inflate(R.layout.seguimiento_dieta_mod_menu, null);
                        final TextView tvTituloModMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_tvTitulo);
                        final EditText etMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_etContenido);
                        final ImageView btnOkEditarMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_btnOk);
                        tvTituloModMenu.setText(getResources().getString(R.string.merienda));
                        etMenu.setText(tvContenidoMerienda.getText().toString());

                        btnOkEditarMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String contenido = etMenu.getText().toString();
                                if (!contenido.equals("")) {
                                    ContentValues nuevosValores = new ContentValues();
                                    nuevosValores.put("merienda_editado", contenido);
                                    BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                                    tvContenidoMerienda.setText(contenido);
                                }
                                alert.dismiss();
                            }
                        });
                        alert.setView(objetoModMenu);
                        alert.show();
                    }
                });
                //Restaurar
                btnReloadMerienda.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same cycling rule over the snack list, e.g. with 6 entries index 5 wraps
                        // to 1.
                        Cursor siguienteID = BaseDeDatos.rawQuery("select merienda_id_lista from dias_menus_dietas where id='" + idDia + "'", null);
                        siguienteID.moveToFirst();
                        int idActual = siguienteID.getInt(0);
                        siguienteID.close();
                        int idListaActual = 0;
                        if ((idActual + 1) > finalMerienda.length - 1) {
                            idListaActual = 1;
                        } else {
                            idListaActual = idActual + 1;
                        }
                        ContentValues nuevosValores = new ContentValues();
                        nuevosValores.put("merienda_editado", "");
                        // Edited text is cleared together with the new index so the snack card
                        // shows the list entry from now on.
                        nuevosValores.put("merienda_id_lista", idListaActual);
                        BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                        tvContenidoMerienda.setText(getResources().getString(finalMerienda[idListaActual]));
                    }
                });
                //------------------------------------------Cena
                //Editar
                btnEditarCena.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog;
                        dialog = new AlertDialog.Builder(Seguimiento_Dieta.this);
                        // Same edit flow as breakfast, writing cena_editado and the dinner card.
                        final AlertDialog alert = dialog.create();
                        final View objetoModMenu = alert.getLayoutInflater().inflate(R.layout.seguimiento_dieta_mod_menu, null);
                        final TextView tvTituloModMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_tvTitulo);
                        final EditText etMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_etContenido);
                        final ImageView btnOkEditarMenu = objetoModMenu.findViewById(R.id.seguimientoDieta_modMenu_btnOk);
                        tvTituloModMenu.setText(getResources().getString(R.string.cena));
                        etMenu.setText(tvContenidoCena.getText().toString());

                        btnOkEditarMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String contenido = etMenu.getText().toString();
                                if (!contenido.equals("")) {
                                    ContentValues nuevosValores = new ContentValues();
                                    nuevosValores.put("cena_editado", contenido);
                                    BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                                    tvContenidoCena.setText(contenido);
                                }
                                alert.dismiss();
                            }
                        });
                        alert.setView(objetoModMenu);
                        alert.show();
                    }
                });
                //Restaurar
                btnReloadCena.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same cycling rule over the dinner list; the stored index is read from
                        // the row each time.
                        Cursor siguienteID = BaseDeDatos.rawQuery("select cena_id_lista from dias_menus_dietas where id='" + idDia + "'", null);
                        siguienteID.moveToFirst();
                        int idActual = siguienteID.getInt(0);
                        siguienteID.close();
                        int idListaActual = 0;
                        if ((idActual + 1) > finalCena.length - 1) {
                            idListaActual = 1;
                        } else {
                            idListaActual = idActual + 1;
                        }
                        ContentValues nuevosValores = new ContentValues();
                        nuevosValores.put("cena_editado", "");
                        nuevosValores.put("cena_id_lista", idListaActual);
                        BaseDeDatos.update("dias_menus_dietas", nuevosValores, "id=" + idDia, null);
                        // Unlike the load step, the dinner string is resolved through
                        // getResources() here, giving the same text for the same index.
                        tvContenidoCena.setText(getResources().getString(finalCena[idListaActual]));
                    }
                });
            }
            // Closed on both the missing-row and the normal path; the listeners only use the
            // database handle, never this cursor.
            verificarIDDia.close();
        }
    }

    @Override
    public void onBackPressed() {
        // With ads enabled and an interstitial loaded, the ad is shown and its callback calls
        // finish(); in every other case the screen finishes immediately.
        if (!VGlobal.removeAds){
            if (checkAds==true){
                mInterstitialAd.show(Seguimiento_Dieta.this);
            }else {
                finish();
            }
        }else {
            finish();
        }

    }
}
