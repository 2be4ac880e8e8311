/*
 * Hosts the app's screens in a bottom-navigation activity that swaps fragments into
 * nav_host_fragment. onCreate first reads the removeAds flag from the "comprasApp" preferences,
 * loads or removes the banner ad and copies the flag into VGlobal.removeAds. It then shows
 * FragmentInicio, wires the navigation menu and runs a launch counter in the "valorar_app"
 * preferences that can trigger an in-app review prompt. The "more" item opens a dialog whose
 * entries load further fragments or start other activities, and a back press asks before
 * finishing. updateListas and updateProgreso are public methods that replace the shown fragment
 * with a fresh list or progress fragment.
 */
package net.quadero.dietapersonalizada;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // removeAds is written asynchronously by SplashScreen's purchase query, so the value read
        // here may still be the one stored on an earlier run.
        SharedPreferences mpCompras = getSharedPreferences("comprasApp",MODE_PRIVATE);
        boolean removeAds = mpCompras.getBoolean("removeAds", false);

        // With ads, a banner request is loaded into adView and false is recorded in
        // VGlobal.removeAds for other screens to read.
        if(removeAds==false){
            //Mostrar anuncio Normal
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adReq = new AdRequest.Builder().build();
            mAdView.loadAd(adReq);
            VGlobal.removeAds = false;
        }else{
            //Eliminar contenedor del anuncio inferior
            LinearLayout lnBannersFrag = findViewById(R.id.fragmentContainer_bannerAds);
            lnBannersFrag.removeView(findViewById(R.id.adView));
            lnBannersFrag.setVisibility(View.GONE);
            VGlobal.removeAds = true;
        }

        // The home fragment is shown on every creation of the activity, before any menu item is
        // tapped.
        loadFragment(new FragmentInicio());

        BottomNavigationView navigation = findViewById(R.id.nav_view);
        // The listener returns true for every item, including "more" and any unmatched id, so the
        // tapped item is always shown as selected, even when only a dialog opens and the current
        // fragment stays.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                if (item.getItemId() == R.id.nav_inicio) {
                    Fragment fragmentInicio = new FragmentInicio();
                    loadFragment(fragmentInicio);
                }

                else if (item.getItemId() == R.id.nav_progreso) {
                    Fragment fragmentProgreso = new FragmentProgreso();
                    loadFragment(fragmentProgreso);
                }

                else if (item.getItemId() == R.id.nav_mas) {

                    // The dialog is created before the entry listeners so each of them can dismiss
                    // it before loading its fragment.
                    AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                    View view = getLayoutInflater().inflate(R.layout.mas_opciones, null);

                    //Definir variables/elementos mas_opciones.xml
                    LinearLayout deleteAds = view.findViewById(R.id.masOpciones_lnl_deleteAds);
                    LinearLayout diario = view.findViewById(R.id.masOpciones_lnl_diarioPersonal);
                    LinearLayout listaCompras = view.findViewById(R.id.masOpciones_lnl_listaCompras);
                    LinearLayout notificaciones = view.findViewById(R.id.masOpciones_lnl_notificaciones);
                    LinearLayout copiaSeguridad = view.findViewById(R.id.masOpciones_lnl_copiaSeguridad);
                    LinearLayout otrasDietas = view.findViewById(R.id.masOpciones_lnl_otrasDietas);
                    LinearLayout masApps = view.findViewById(R.id.masOpciones_lnl_evaluarApp);
                    LinearLayout politicasPrivacidad = view.findViewById(R.id.masOpciones_lnl_politicasPrivacidad);



                    // removeAds here is the value read at the start of onCreate, so the entry's
                    // visibility reflects the flag at activity creation, not any later purchase.
                    if(removeAds==true){
                        deleteAds.setVisibility(View.GONE); //Ocultar boton de "Eliminar Anuncios"
                    }

                    ////////////Establecer onClick Listener a los Layouts del "mas opciones"////////////
                    //Eliminar anuncios
                    deleteAds.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first so it does not stay on screen over the
                            // newly loaded fragment.
                            dialog.dismiss();
                            loadFragment(new FragmentDeleteAds());
                        }
                    });

                    //Diario Personal
                    diario.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            loadFragment(new FragmentDiario());
                        }
                    });

                    //Lista de la compra
                    listaCompras.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            loadFragment(new FragmentListaCompra());
                        }
                    });

                    //Notificaciones
                    notificaciones.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            loadFragment(new FragmentNotificaciones());
                        }
                    });

                    //Otras Dietas
                    otrasDietas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            loadFragment(new FragmentOtrasDietas());
                        }
                    });

                    //Copia de seguridad
                    copiaSeguridad.setOnClickListener(new View.OnClickListener() {
                        // The backup and privacy entries start an activity without dismissing the
                        // dialog, so it is still shown when the user returns.
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(MainActivity.this, CopiaSeguridad.class));
                        }
                    });

                    //Políticas de privacidad
                    politicasPrivacidad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(MainActivity.this, PoliticasPrivacidad.class));
                        }
                    });

                    //Evaluar app
                    masApps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rating dialog is shown first and the "more" dialog is dismissed
                            // right after it.
                            AlertDialog dialogEval = new AlertDialog.Builder(MainActivity.this).create();
                            View viewEvalApp = getLayoutInflater().inflate(R.layout.valoracion_app, null);
                            RatingBar ratingBar = viewEvalApp.findViewById(R.id.valoracionApp_estrellas);
                            Button btnEnviar = viewEvalApp.findViewById(R.id.valoracionApp_btnOk);
                            btnEnviar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The cast drops the fraction, so 3.5 stars becomes 3 and does
                                    // not open the store, while 4 or more opens the app's store
                                    // listing through an ACTION_VIEW intent.
                                    int totalEstrellas = (int) ratingBar.getRating();
                                    // The thank-you layout is set and the dialog is dismissed in
                                    // the same click.
                                    dialogEval.setContentView(R.layout.valoracion_app_ok);
                                    if(totalEstrellas>=4){
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        String sharePlayStore = "https://play.google.com/store/apps/details?id=net.quadero.dietapersonalizada";
                                        intent.setData(Uri.parse(sharePlayStore));
                                        startActivity(intent);
                                    }
                                    dialogEval.dismiss();
                                }
                            });
                            dialogEval.setView(viewEvalApp);
                            dialogEval.show();
                            dialog.dismiss();
                        }
                    });

                    //Mostrar Layout
                    dialog.setView(view);
                    dialog.show();

                }
                return true;
            }
        });

        ////////PEDIR VALORACIÓN DE LA APP////////
        SharedPreferences mpValoraApp = getSharedPreferences("valorar_app",MODE_PRIVATE);
        // contador counts the launches that reach this block; once no_molestar is true, both the
        // counter and the prompt stop.
        int contador = mpValoraApp.getInt("contador", 0);
        boolean noMolestar = mpValoraApp.getBoolean("no_molestar", false);

        if(noMolestar==false) {
            SharedPreferences.Editor editor_valoracion = mpValoraApp.edit();

            // The counter is read before it is increased, so the review flow is first requested on
            // the third launch. Launch one reads 0 and stores 1, launch two reads 1 and stores 2,
            // launch three reads 2 and requests the flow, and every later launch does too until
            // no_molestar is set.
            if(contador >= 2){
                ReviewManager manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                // requestReviewFlow completes asynchronously, so this dialog can appear after
                // onCreate has returned, and only when the request succeeded.
                request.addOnCompleteListener(task -> {

                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Log.d("Review:", "Se ha cargado la instancia para la review..");

                        // The custom dialog offers three choices: rate now, ask again later, or
                        // never ask again.
                        AlertDialog dialog = new AlertDialog.Builder(this).create();
                        View view = getLayoutInflater().inflate(R.layout.valoracion_app_popup_nostar, null);

                        //Definir elementos de "valoracion_app_popup_nostar.xml"
                        Button btnValorar = view.findViewById(R.id.valoracionApp_btnOk);
                        TextView textOtroMomento = view.findViewById(R.id.valorarApp_otroMomento);
                        TextView textNoMolestarMas = view.findViewById(R.id.valorarApp_noMolestarMas);

                        btnValorar.setOnClickListener(new View.OnClickListener() { //Boton valorar la app, llama a Google Play
                            @Override
                            public void onClick(View v) {
                                // Without a ReviewInfo the button does nothing, and the dialog
                                // stays open.
                                if (reviewInfo != null) {
                                    Log.d("Review:", "ReviewInfo: OK..");
                                    Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            // Only a successful flow sets no_molestar, so a failed
                                            // flow leaves the prompt active for later launches.
                                            // The editor is the one created in onCreate, so the
                                            // counter written through it earlier is written again
                                            // along with the flag.
                                            if (task.isSuccessful()) {
                                                Log.d("Review:", "La reseña ha sido publicada..");
                                                dialog.setContentView(R.layout.valoracion_app_ok);
                                                editor_valoracion.putBoolean("no_molestar", true);
                                                editor_valoracion.apply();
                                            } else {
                                                Log.d("Review:", "No se ha publicado la reseña..");
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        // Dismissing without writing anything keeps the counter growing, so the
                        // prompt shows again on the next launch.
                        textOtroMomento.setOnClickListener(new View.OnClickListener() { //Cerrar el popup y que vuelva a salir en la siguiente entrada
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Setting no_molestar skips the whole counter block on every later launch.
                        textNoMolestarMas.setOnClickListener(new View.OnClickListener() { //Cerrar el popup y no volver a mostrar el popup en siguientes entradas
                            @Override
                            public void onClick(View v) {
                                editor_valoracion.putBoolean("no_molestar", true);
                                editor_valoracion.apply();
                                dialog.dismiss();
                            }
                        });

                        dialog.setView(view);
                        dialog.show();
                    } else {
                        Log.d("Review:", "No se ha podido cargar la instancia de review..");
                    }
                });
            }
            // The increment runs on each launch while no_molestar is false, whatever the prompt's
            // outcome, and it is applied before the asynchronous review request completes.
            editor_valoracion.putInt("contador", contador+1);
            editor_valoracion.apply();
        }

    }

    @Override
    public void onBackPressed() { //Detectar intento salida app
        // The back press is replaced by a confirmation dialog, so the activity ends only through
        // its positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.salir_de_app_titulo);
        builder.setMessage(R.string.salir_de_app_msg);
        // With cancelable off, back and outside touches cannot dismiss the dialog, so the user
        // must pick an answer.
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.salir_de_app_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //NO
            }
        });

        // Only the positive button calls finish; the negative button just closes the dialog and
        // leaves the screen unchanged.
        builder.setPositiveButton(R.string.salir_de_app_si, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //SI
                finish();
            }
        });
        builder.show();

    }

    /**
     * The transaction replaces whatever fragment is in nav_host_fragment and is not added to the
     * back stack, so back presses always reach onBackPressed. A null fragment is ignored.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.nav_host_fragment, fragment)
                    .commit();
        }
    }

    /**
     * A new FragmentListaCompra is created on each call, so the shown list is rebuilt rather than
     * reused.
     */
    public void updateListas() {
        Fragment fragmentListaCompra = new FragmentListaCompra();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment, fragmentListaCompra)
                .commit();
    }

    /**
     * Like updateListas, each call replaces the current fragment with a new FragmentProgreso
     * instance.
     */
    public void updateProgreso(){
        Fragment fragmentProgreso = new FragmentProgreso();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment, fragmentProgreso)
                .commit();
    }

}
