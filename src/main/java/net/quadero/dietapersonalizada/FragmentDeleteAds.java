/*
 * Shows whether the in-app product VGlobal.skuNoAds is owned or pending and lets the user buy it
 * through Google Play Billing. onCreateView builds a BillingClient whose purchase listener
 * acknowledges new purchases, then connects. Once setup finishes, it queries the in-app purchases
 * the account already has. It then asks for product details so the price and a buy action can be
 * shown, unless procesoVerificacion is already true. Billing callbacks can arrive off the main
 * thread, so each view change is posted with runOnUiThread. The outcome is stored as the boolean
 * "removeAds" in the private "comprasApp" preferences.
 */
package net.quadero.dietapersonalizada;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDeleteAds extends Fragment {

    /**
     * Created in onCreateView and shared by every callback below to acknowledge purchases, run
     * queries and launch the purchase flow.
     */
    private BillingClient billingClient;
    /**
     * Set true when the purchases query finds skuNoAds pending or purchased, and false for any
     * other state of that product. It is read before the product-details query starts and again
     * inside its UI runnable, so the price text does not replace a status message.
     */
    private boolean procesoVerificacion = false;
    private final int limitConexionGPlay = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_deleteads, container, false);

        TextView tvContenido = (TextView) rootView.findViewById(R.id.fragment_deleteAds_tvContenido);
        TextView tvBotonComprar = (TextView) rootView.findViewById(R.id.fragment_deleteAds_btnComprar);
        LinearLayout lnBotonComprar = (LinearLayout) rootView.findViewById(R.id.fragment_deleteAds_lnBtn);

        // One editor is shared by all callbacks; each write is followed by apply(), which saves
        // asynchronously.
        final SharedPreferences.Editor editarComprasApp = getActivity().getSharedPreferences("comprasApp", Context.MODE_PRIVATE).edit();
        // enablePendingPurchases lets the Play flow return PENDING purchases, which the listener
        // handles separately from completed ones.
        billingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                        // Receives the result of launchBillingFlow; any response code other than
                        // OK, such as a cancelled flow, leaves the screen and preferences
                        // untouched.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.size() != 0) { //si la compra fue realizada con exito

                            for (final Purchase compra : purchases) {
                                // Only completed purchases not yet acknowledged are acknowledged,
                                // so a purchase that was already handled is skipped.
                                if (compra.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !compra.isAcknowledged()) { //si la compra fue realizada como para ser computada
                                    Log.d("PROBANDO-APP", "State: Purchased");
                                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(compra.getPurchaseToken()).build();
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                            // 0 is BillingResponseCode.OK; removeAds is written
                                            // only after the acknowledgement succeeds.
                                            if (billingResult.getResponseCode() == 0) {
                                                Log.d("PROBANDO-APP", "State: Purchased, Code: OK");
                                                try {
                                                    // The product id is read from the purchase's raw
                                                    // JSON; a JSON error leaves both the preference and
                                                    // the UI unchanged.
                                                    JSONObject object = (JSONObject) new JSONTokener(compra.getOriginalJson()).nextValue();
                                                    String productoComprado = object.getString("productId");

                                                    if (productoComprado.equals(VGlobal.skuNoAds)) {
                                                        editarComprasApp.putBoolean("removeAds", true);
                                                        editarComprasApp.apply();

                                                        // The acknowledge callback is not tied to the main
                                                        // thread, so the view updates are posted to it.
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                tvContenido.setText(getResources().getString(R.string.fragment_eliminar_ads_pago_confirmado));
                                                                tvBotonComprar.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }

                                                } catch (JSONException js) {

                                                }
                                            }
                                        }
                                    });
                                } else if (compra.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                    // A pending purchase is neither acknowledged nor stored as
                                    // removeAds; the buy text is hidden so a second purchase
                                    // cannot be started while payment is outstanding.
                                    Log.d("PROBANDO-APP", "State: Pending");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvContenido.setText(getResources().getString(R.string.fragment_eliminar_ads_pendiente_pago));
                                            tvBotonComprar.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }).build();

        // The connection is asynchronous: onCreateView returns rootView before either callback
        // runs, so the initial layout is shown until one of them updates it.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                //notificar al usuario (Delete Ads no disponible, compruebe su conexión).
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvContenido.setText(getResources().getString(R.string.fragment_eliminar_ads_sin_conexion_gPlay));
                        tvBotonComprar.setVisibility(View.GONE);

                    }
                });
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                // Looks up in-app purchases the account already owns, so an earlier purchase is
                // shown instead of the offer.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                        if (billingResult.getResponseCode() == 0) {

                            if (list.size() > 0) {

                                for (Purchase compra : list) {

                                    // Only the first product id of each purchase is compared with
                                    // skuNoAds.
                                    String productoComprado = compra.getProducts().get(0);

                                    if (productoComprado.equals(VGlobal.skuNoAds)) {

                                        // Pending: shows the pending message and stores removeAds
                                        // as false, so the stored flag stays off until payment
                                        // completes.
                                        if (compra.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                            procesoVerificacion = true;
                                            Log.d("PROBANDO-APP", "PENDIENTE");
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    lnBotonComprar.setVisibility(View.GONE);
                                                    tvContenido.setText(getResources().getString(R.string.fragment_eliminar_ads_pendiente_pago));
                                                }
                                            });

                                            editarComprasApp.putBoolean("removeAds", false);
                                            editarComprasApp.apply();

                                        } else if (compra.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                            // Purchased: stores removeAds as true and hides the
                                            // whole button row lnBotonComprar, not just the text
                                            // view the listener above hides.
                                            procesoVerificacion = true;
                                            Log.d("PROBANDO-APP", "PAGADO");
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    lnBotonComprar.setVisibility(View.GONE);
                                                    tvContenido.setText(getResources().getString(R.string.fragment_eliminar_ads_pago_realizado_anteriormente));
                                                }
                                            });

                                            editarComprasApp.putBoolean("removeAds", true);
                                            editarComprasApp.apply();

                                        } else {
                                            // Any other state of the product clears the flag so
                                            // the offer can still be shown.
                                            procesoVerificacion = false;
                                        }
                                    }
                                }
                            }

                        }
                    }
                });

                // This check runs right after queryPurchasesAsync is started, so it sees whatever
                // value the flag has at that moment; the runnable below checks it again once
                // product details arrive.
                if (!procesoVerificacion) {
                    // The request names a single product: skuNoAds, of type INAPP.
                    final ImmutableList productList = ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(VGlobal.skuNoAds)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build());

                    final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

                    billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                            if (billingResult.getResponseCode() == 0) {
                                if (list.size() != 0) {
                                    for (final ProductDetails compra : list) {
                                        final String idProducto = compra.getProductId();
                                        // getOneTimePurchaseOfferDetails is the offer of an INAPP
                                        // product; the formatted price is a display string that
                                        // already includes the currency.
                                        final String priceProduct = compra.getOneTimePurchaseOfferDetails().getFormattedPrice();

                                        if (idProducto.equals(VGlobal.skuNoAds)) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The price text is set only when no pending or
                                                    // purchased state was recorded, but the click
                                                    // listener is attached either way.
                                                    if (!procesoVerificacion) {
                                                        tvContenido.setText(getResources().getString(R.string.fragment_eliminar_ads_contenido_1) + " " + priceProduct + " " + getResources().getString(R.string.fragment_eliminar_ads_contenido_2));
                                                    }

                                                    // The listener captures this ProductDetails, so the
                                                    // buy text does nothing until the product-details
                                                    // query has succeeded.
                                                    tvBotonComprar.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            ImmutableList productDetailsParamsList = ImmutableList.of(
                                                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(compra).build());

                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                                                            // The result of this flow is delivered to
                                                            // onPurchasesUpdated in the listener set on the
                                                            // builder.
                                                            billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        return rootView;
    }
}
