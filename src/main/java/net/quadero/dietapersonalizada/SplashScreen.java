/*
 * Runs at startup: it migrates old notification preference files, starts an asynchronous query
 * that records in "comprasApp" whether the no-ads product is owned, and after a one-second delay
 * opens MainActivity and finishes. checkBuy and consumirCompra each build their own BillingClient,
 * store it in the shared billingClient field, connect, and query in-app purchases from inside the
 * connection callback. consumirCompra also consumes the matching purchases and clears the flag.
 * The delay does not wait for the query, so MainActivity can read the flag before this run's
 * result is written. checkOldPreferences calls cancelarNotificacion to cancel the alarms with the
 * old ids before deleting the old files.
 */
package net.quadero.dietapersonalizada;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.io.File;
import java.util.List;

public class SplashScreen extends AppCompatActivity {

    private BillingClient billingClient;

    private void checkBuy(String idItem){

        // The purchases-updated listener is empty because this client only reads purchases that
        // already exist.
        billingClient=BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    }
                })
                .build();
        // The purchase query is started inside the setup callback, because the client has to be
        // connected before it can query.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                SharedPreferences mpCompras = getSharedPreferences("comprasApp", MODE_PRIVATE);
                SharedPreferences.Editor editarComprasApp = mpCompras.edit();

                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // Cases: an OK result with purchases sets the flag from the state of each
                        // purchase whose product matches idItem. An OK result with an empty list,
                        // or any other response code, writes false. An OK result with purchases
                        // but no match writes nothing, so the previous value stays.
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size()!=0){
                            for(Purchase tempItem:list){
                                // Only the first product id of each purchase is compared with
                                // idItem.
                                String itemFound = tempItem.getProducts().get(0);
                                if(itemFound.equals(idItem)){
                                    // A pending or other non-PURCHASED state writes false, so ads
                                    // stay until the purchase is completed.
                                    if(tempItem.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                        Log.d("PROBANDO-APP","NoAds: True");
                                        editarComprasApp.putBoolean("removeAds", true);
                                        editarComprasApp.apply();
                                    }else{
                                        Log.d("PROBANDO-APP","NoAds: False");
                                        editarComprasApp.putBoolean("removeAds", false);
                                        editarComprasApp.apply();
                                    }
                                }
                            }
                        }else{
                            //Si el usuario no ha comprado la remoccion de anuncios, entonces debe actualizarse en las preferencias el estado de "removeAds"
                            Log.d("PROBANDO-APP","No has comprado el noAds");
                            editarComprasApp.putBoolean("removeAds", false);
                            editarComprasApp.apply();
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Consuming the no-ads purchase makes the product buyable again and clears the stored flag
     * once the consume succeeds.
     */
    void consumirCompra(String idItem){
        billingClient=BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    }
                })
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                SharedPreferences mpCompras = getSharedPreferences("comprasApp", MODE_PRIVATE);
                SharedPreferences.Editor editarComprasApp = mpCompras.edit();

                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                        // Unlike checkBuy, nothing is written when the query fails or finds no
                        // match, so the flag keeps its last value.
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size()!=0){
                            for(Purchase tempItem:list){
                                String itemFound = tempItem.getProducts().get(0);
                                if(itemFound.equals(idItem)){

                                    String purchaseToken = tempItem.getPurchaseToken();
                                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();

                                    // Each matching purchase is consumed by its token, which the
                                    // callback receives as s; the flag is set false only when the
                                    // response is OK.
                                    billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                        @Override
                                        public void onConsumeResponse(BillingResult billingResult, String s) {
                                            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                                Log.d("ConsumeAsync","Articulo consumido: "+s);
                                                editarComprasApp.putBoolean("removeAds", false);
                                                editarComprasApp.apply();
                                            }else{
                                                Log.d("ConsumeAsync","Articulo no consumido: "+s);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    //Funcion para desactivar las notificaciones:
    public void cancelarNotificacion(int idNotificacion) {
        // To cancel, the PendingIntent must match the one the alarm was set with, meaning the same
        // request code idNotificacion and an intent aimed at AlertReceiver. Intent extras are
        // ignored when PendingIntents are matched.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(SplashScreen.this, AlertReceiver.class);
        intent.putExtra("idNotificacion",idNotificacion); //Pasar id de la notificacion para validar que sea la misma
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Para SDK 23 o superior
            pendingIntent = PendingIntent.getBroadcast(SplashScreen.this, idNotificacion, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getBroadcast(SplashScreen.this, idNotificacion, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmManager.cancel(pendingIntent);
    }

    //////Solventar problema preferencias antiguas de notificaciones/////
    void checkOldPreferences(){
        // The paths point at the XML files that back named SharedPreferences under the app's data
        // directory.
        String PACKAGE = getApplicationInfo().dataDir;                  // Path package
        String DIR_FILE =  "/shared_prefs/";                            // Path preferences
        String FILE_NAME_GENERALES = "notificaciones_generales.xml";    // File preferences
        String FILE_NAME_COMIDAS = "notificaciones_comidas.xml";        // File preferences
        File prefsDirGenerales = new File(PACKAGE + DIR_FILE + FILE_NAME_GENERALES);
        File prefsDirComidas = new File(PACKAGE + DIR_FILE + FILE_NAME_COMIDAS);

        // record_dias becomes a boolean that is true only for 1. The counter and the date are
        // copied only when they are non-zero or non-empty, so missing old values leave the new
        // keys unset. For example, 1, 0 and an empty date write only recordDiasStatus=true.
        if(prefsDirGenerales.exists()){ //En caso de que exista "notificaciones_generales.xml", se debe migrar a "dbNotificaciones"
            Log.d("UpdateApp","Actualizando notificaciones_generales.xml al nuevo archivo de configuracion");
            SharedPreferences mpNotiGenerales = getSharedPreferences("notificaciones_generales",MODE_PRIVATE);
            //Variables de backup
            int recordDiasStatus = mpNotiGenerales.getInt("record_dias",0);
            int recordDiasContador = mpNotiGenerales.getInt("record_dias_seguidos",0);
            String recordDiasUltimaFecha = mpNotiGenerales.getString("record_dias_ultima_fecha","");
            //Desactivar notificaciones anteriores
            cancelarNotificacion(2);
            cancelarNotificacion(3);

            SharedPreferences mpNotiGeneralesNuevo = getSharedPreferences("dbNotificaciones",MODE_PRIVATE);
            SharedPreferences.Editor editNotiGeneralesNuevo = mpNotiGeneralesNuevo.edit();
            editNotiGeneralesNuevo.putBoolean("recordDiasStatus",recordDiasStatus==1); //0 == false && 1 == true
            if(recordDiasContador!=0)
                editNotiGeneralesNuevo.putInt("recordDiasContador",recordDiasContador);
            if(!recordDiasUltimaFecha.equals(""))
                editNotiGeneralesNuevo.putString("recordDiasUltimaFecha",recordDiasUltimaFecha);
            editNotiGeneralesNuevo.apply();

            // Once the file is deleted this branch is skipped on later starts; if the delete
            // fails, the migration runs again next time.
            if(prefsDirGenerales.delete()) Log.d("UpdateApp","Update completado con exito");
        }

        // The meal-notification file is not migrated: the alarms with ids 4 to 8 are cancelled and
        // the file is deleted.
        if(prefsDirComidas.exists()){ //Archivo "notificaciones_comidas" debe ser eliminado
            //Desactivar notificaciones anteriores
            cancelarNotificacion(4);
            cancelarNotificacion(5);
            cancelarNotificacion(6);
            cancelarNotificacion(7);
            cancelarNotificacion(8);

            if(prefsDirComidas.delete()) Log.d("UpdateApp","Update completado con exito");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_act);

        // The migration runs synchronously, so the new preference file is written before
        // MainActivity opens.
        checkOldPreferences();

        // The no-ads product id in VGlobal is the id the query compares each purchase against.
        checkBuy(VGlobal.skuNoAds);

        // The handler posts on the main thread's looper. finish removes the splash screen, so
        // going back from MainActivity does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreen.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        },1000);
    }
}
