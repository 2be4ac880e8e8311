/*
 * Robolectric tests for MainActivity navigation and its "más" dialog, backup and restore in
 * CopiaSeguridad, the privacy page, the remove-ads screen, star rating and the start-up review
 * prompt. Purchases are seeded into BillingClient's static list with TestPurchases before a screen
 * starts. Backup tests write real files under the app's data directory and hand files from a
 * TemporaryFolder back as picker results. Static purchase state and VGlobal.removeAds are reset
 * after each test so a purchase cannot carry into the next one.
 */
package net.quadero.dietapersonalizada;

import static net.quadero.dietapersonalizada.AppScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;


import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh folder for each test; it holds the zip files given back as picker results.
     */
    @Rule
    public TemporaryFolder documents = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static fields outlive a single test in the same JVM, so the seeded purchases and the global
     * flag are reset here.
     */
    @After
    public void emptyTheStore() {
        TestPurchases.clear();
        VGlobal.removeAds = false;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // Main screen and navigation ------------------------------------------------------------

    @Test
    public void bannerShowsAndTheBottomBarSwapsScreens() {
        // With no removeAds flag the banner is present and visible.
        MainActivity main = startMain();
        assertNotNull(main.findViewById(R.id.adView));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragmentContainer_bannerAds).getVisibility());
        View nav = main.findViewById(R.id.nav_view);
        // The bottom bar has a real height and lies inside the window, so it is not pushed off
        // screen by the banner.
        assertTrue(nav.getHeight() > 0 && nav.getBottom() <= main.getWindow().getDecorView().getHeight());
        assertTrue(shown(main) instanceof FragmentConfigDieta);

        select(main, R.id.nav_progreso);
        assertTrue(shown(main) instanceof FragmentProgreso);
        // Inicio shows the picker again, because no diet is saved in this test.
        select(main, R.id.nav_inicio);
        assertTrue(shown(main) instanceof FragmentConfigDieta);
    }

    @Test
    public void everyMasEntryOpensItsScreen() {
        // Parallel arrays: entry i of the dialog must close it and show fragments[i].
        int[] fragmentEntries = {R.id.masOpciones_lnl_deleteAds, R.id.masOpciones_lnl_diarioPersonal, R.id.masOpciones_lnl_listaCompras,
                R.id.masOpciones_lnl_notificaciones, R.id.masOpciones_lnl_otrasDietas};
        Class<?>[] fragments = {FragmentDeleteAds.class, FragmentDiario.class, FragmentListaCompra.class,
                FragmentNotificaciones.class, FragmentOtrasDietas.class};
        MainActivity main = startMain();
        for (int i = 0; i < fragmentEntries.length; i++) {
            Dialog dialog = mas(main);
            dialog.findViewById(fragmentEntries[i]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(fragments[i], shown(main).getClass());
        }

        // These two entries start activities instead of swapping fragments.
        mas(main).findViewById(R.id.masOpciones_lnl_copiaSeguridad).performClick();
        assertEquals(CopiaSeguridad.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mas(main).findViewById(R.id.masOpciones_lnl_politicasPrivacidad).performClick();
        assertEquals(PoliticasPrivacidad.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Dialog menu = mas(main);
        // The rating entry closes the menu and opens the star dialog.
        menu.findViewById(R.id.masOpciones_lnl_evaluarApp).performClick();
        assertFalse(menu.isShowing());
        assertNotNull(ShadowAlertDialog.getLatestDialog().findViewById(R.id.valoracionApp_estrellas));
    }

    @Test
    public void backAsksAndOnlyYesLeaves() {
        MainActivity main = startMain();
        // Back asks first: the negative button keeps the app open, and only the positive one
        // finishes it.
        main.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(R.string.salir_de_app_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    // Backup and restore -----------------------------------------------------------------

    private static void waitForStatus(Activity activity, String expected) throws InterruptedException {
        // Backup and restore finish later, so this polls up to 200 times every 25 ms (about 5 s),
        // running the main looper each time, then asserts so a timeout shows the actual status.
        for (int i = 0; i < 200 && !expected.equals(text(activity, R.id.CopiaSeguridadTvEstado)); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(expected, text(activity, R.id.CopiaSeguridadTvEstado));
    }

    @Test
    public void backupIsWrittenAndRestored() throws Exception {
        // The app's data directory; backups hold its shared_prefs, databases and dbimg folders as
        // relative paths.
        File data = new File(context.getApplicationInfo().dataDir);
        // One item of each kind is seeded: a preference, a diary row and an image.
        prefs("seguimiento_dieta").edit().putString("id_dieta", "paleo").commit();
        new Admin_SQL(context, "mi_diario", null, 1).getWritableDatabase()
                .execSQL("insert into mi_diario(titulo, fecha, contenido) values ('copia', '01/01/2024 - 10:00', '')");
        File img = new File(data, "dbimg/foto.png");
        img.getParentFile().mkdirs();
        Files.write(img.toPath(), new byte[]{1, 2, 3});

        CopiaSeguridad screen = Robolectric.buildActivity(CopiaSeguridad.class).setup().get();
        screen.findViewById(R.id.CopiaSeguridadBtnCrear).performClick();
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The suggested file name is the date in dd-MM-yyyy, an underscore and the backup name
        // string.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + screen.getString(R.string.copiaSeguridadNombreZip),
                create.getStringExtra(Intent.EXTRA_TITLE));

        File zip = documents.newFile("copia.zip");
        // The temporary file's URI is sent back as the picker result, which starts writing the
        // zip.
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        waitForStatus(screen, screen.getString(R.string.copiaSeguridad_crearCopia_msg2));
        // Success shows its message in the green colour.
        assertEquals(screen.getColor(R.color.imc_verde), ((TextView) screen.findViewById(R.id.CopiaSeguridadTvEstado)).getCurrentTextColor());
        List<String> entries = new ArrayList<>();
        for (FileHeader header : new ZipFile(zip).getFileHeaders()) {
            entries.add(header.getFileName());
        }
        assertTrue(entries.contains("shared_prefs/seguimiento_dieta.xml"));
        assertTrue(entries.contains("databases/mi_diario"));
        assertTrue(entries.contains("dbimg/foto.png"));

        // An image added after the backup, and the original deleted, so restore must bring back
        // foto.png and drop despues.png, replacing the folder rather than merging.
        File later = new File(data, "dbimg/despues.png");
        Files.write(later.toPath(), new byte[]{4});
        img.delete();
        screen.findViewById(R.id.CopiaSeguridadBtnRestaurar).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        waitForStatus(screen, screen.getString(R.string.copiaSeguridad_restaurarCopia_msg2));

        assertTrue(img.exists());
        assertFalse(later.exists());
        assertTrue(new File(data, "shared_prefs/seguimiento_dieta.xml").exists());
    }

    @Test
    public void restoringAnythingButABackupKeepsTheDataAndSaysSo() throws Exception {
        File data = new File(context.getApplicationInfo().dataDir);
        prefs("seguimiento_dieta").edit().putString("id_dieta", "paleo").commit();
        File img = new File(data, "dbimg/foto.png");
        img.getParentFile().mkdirs();
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        // A real zip without the app's entries, and a file that is not a zip at all.
        File otraCosa = documents.newFile("fotos.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(otraCosa))) {
            zip.putNextEntry(new ZipEntry("fotos/playa.png"));
            zip.write(new byte[]{5});
        }
        File noEsZip = documents.newFile("notas.zip");
        Files.write(noEsZip.toPath(), "no es un zip".getBytes());

        // Each case shows the third restore message, leaves the existing data in place and removes
        // the temporary toBeRestored.zip.
        for (File elegido : new File[]{otraCosa, noEsZip}) {
            CopiaSeguridad screen = Robolectric.buildActivity(CopiaSeguridad.class).setup().get();
            screen.findViewById(R.id.CopiaSeguridadBtnRestaurar).performClick();
            Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegido)));
            waitForStatus(screen, screen.getString(R.string.copiaSeguridad_restaurarCopia_msg3));
            assertTrue(img.exists());
            assertTrue(new File(data, "shared_prefs/seguimiento_dieta.xml").exists());
            assertFalse(new File(data, "toBeRestored.zip").exists());
        }
    }

    @Test
    public void closingThePickerChangesNothing() {
        CopiaSeguridad screen = Robolectric.buildActivity(CopiaSeguridad.class).setup().get();
        screen.findViewById(R.id.CopiaSeguridadBtnRestaurar).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Cancelling the picker leaves the status panel hidden.
        shadowOf(screen).receiveResult(open, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.CopiaSeguridadLnlEstado).getVisibility());
    }

    // Privacy policy --------------------------------------------------------------------

    @Test
    public void privacyPolicyLoadsItsPageAndCloses() {
        // The page loads a fixed address with JavaScript enabled, and the back button finishes the
        // screen.
        PoliticasPrivacidad screen = Robolectric.buildActivity(PoliticasPrivacidad.class).setup().get();
        WebView web = screen.findViewById(R.id.web_politicas_privacidad);
        assertEquals("https://privacy-pages.example/p/dieta-personalizada-politicas-de.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        screen.findViewById(R.id.politicas_privacidad_btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    // Remove ads -------------------------------------------------------------------------

    private MainActivity deleteAds() {
        // Opens the remove-ads screen through its "más" entry, as a user would.
        MainActivity main = startMain();
        fromMas(main, R.id.masOpciones_lnl_deleteAds);
        return main;
    }

    @Test
    public void unpaidShowsThePriceAndTheFlowEndsWithoutPurchase() {
        MainActivity main = deleteAds();
        String contenido = text(main, R.id.fragment_deleteAds_tvContenido);
        // With no purchase, the text is the price wrapped by two strings, e.g. "… 1,99 … ".
        assertTrue(contenido.startsWith(main.getString(R.string.fragment_eliminar_ads_contenido_1) + " "));
        assertTrue(contenido.endsWith(" " + main.getString(R.string.fragment_eliminar_ads_contenido_2)));
        assertTrue(contenido.contains("1,99"));

        // With no purchase in the list, buying leaves the text unchanged and stores no flag.
        main.findViewById(R.id.fragment_deleteAds_btnComprar).performClick();
        idle();
        assertEquals(contenido, text(main, R.id.fragment_deleteAds_tvContenido));
        assertFalse(prefs("comprasApp").getBoolean("removeAds", false));
    }

    @Test
    public void boughtAndPendingPurchasesShowTheirTextsAndStoreTheFlag() throws Exception {
        // Pending: its own text, buttons hidden, and the flag written as false; the true default
        // proves it was written.
        TestPurchases.add(VGlobal.skuNoAds, Purchase.PurchaseState.PENDING);
        MainActivity main = deleteAds();
        assertEquals(main.getString(R.string.fragment_eliminar_ads_pendiente_pago), text(main, R.id.fragment_deleteAds_tvContenido));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_deleteAds_lnBtn).getVisibility());
        assertFalse(prefs("comprasApp").getBoolean("removeAds", true));

        TestPurchases.clear();
        // Purchased: the earlier-payment text, and removeAds stored true.
        TestPurchases.add(VGlobal.skuNoAds, Purchase.PurchaseState.PURCHASED);
        main = deleteAds();
        assertEquals(main.getString(R.string.fragment_eliminar_ads_pago_realizado_anteriormente), text(main, R.id.fragment_deleteAds_tvContenido));
        assertTrue(prefs("comprasApp").getBoolean("removeAds", false));

        // With the preferences cleared, the splash screen checks purchases again and restores the
        // flag.
        prefs("comprasApp").edit().clear().commit();
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertTrue(prefs("comprasApp").getBoolean("removeAds", false));
    }

    @Test
    public void storedRemoveAdsDropsTheBanners() {
        // A stored flag alone removes the ad view, hides the banner container and the "más" entry,
        // and hides ListaCompra's banner.
        prefs("comprasApp").edit().putBoolean("removeAds", true).commit();
        MainActivity main = startMain();
        assertNull(main.findViewById(R.id.adView));
        assertEquals(View.GONE, main.findViewById(R.id.fragmentContainer_bannerAds).getVisibility());
        assertEquals(View.GONE, mas(main).findViewById(R.id.masOpciones_lnl_deleteAds).getVisibility());

        // ListaCompra is started with the idDb and tituloLista extras.
        ListaCompra lista = Robolectric.buildActivity(ListaCompra.class,
                new Intent(context, ListaCompra.class).putExtra("idDb", 1).putExtra("tituloLista", "x")).setup().get();
        assertEquals(View.GONE, lista.findViewById(R.id.lista_compra_banner_ads).getVisibility());
    }

    // Rate the app -------------------------------------------------------------------------

    private Intent rate(float stars) {
        // Returns the activity started after rating, or null if none was started.
        MainActivity main = startMain();
        mas(main).findViewById(R.id.masOpciones_lnl_evaluarApp).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.valoracionApp_estrellas)).setRating(stars);
        dialog.findViewById(R.id.valoracionApp_btnOk).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fourOrMoreStarsOpenTheStorePageFewerJustClose() {
        // Four stars open the app's store page with ACTION_VIEW; three stars start nothing.
        Intent store = rate(4);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.quadero.dietapersonalizada", store.getDataString());
        assertNull(rate(3));
    }

    private Dialog reviewPrompt() {
        // If the latest dialog is the same object before and after start-up, no prompt was shown.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        startMain();
        Dialog prompt = ShadowAlertDialog.getLatestDialog();
        return prompt == before ? null : prompt;
    }

    @Test
    public void theReviewPromptComesFromTheThirdStartUntilNoMolestar() {
        // Each start raises "contador". The first two starts show nothing, and the third shows the
        // prompt.
        assertNull(reviewPrompt());
        assertNull(reviewPrompt());
        Dialog prompt = reviewPrompt();
        assertEquals(3, prefs("valorar_app").getInt("contador", 0));
        prompt.findViewById(R.id.valorarApp_otroMomento).performClick();
        assertFalse(prompt.isShowing());

        // "Otro momento" only closes it, so the fourth start prompts again.
        prompt = reviewPrompt();
        // "No molestar" stores the flag. After it, the next start neither prompts nor raises the
        // counter, which stays 4.
        prompt.findViewById(R.id.valorarApp_noMolestarMas).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(prefs("valorar_app").getBoolean("no_molestar", false));
        assertNull(reviewPrompt());
        assertEquals(4, prefs("valorar_app").getInt("contador", 0));
    }

    @Test
    public void valorarRunsTheReviewFlowAndStopsThePrompt() {
        // Counter 2 makes the next start the third, so the prompt appears.
        prefs("valorar_app").edit().putInt("contador", 2).commit();
        Dialog prompt = reviewPrompt();
        // OK in the prompt runs the review flow and sets no_molestar; afterwards the prompt no
        // longer holds the otroMomento view.
        prompt.findViewById(R.id.valoracionApp_btnOk).performClick();
        idle();
        assertTrue(prefs("valorar_app").getBoolean("no_molestar", false));
        assertNull(prompt.findViewById(R.id.valorarApp_otroMomento));
    }
}
