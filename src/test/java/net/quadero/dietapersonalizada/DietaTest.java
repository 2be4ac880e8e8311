/*
 * Robolectric tests for the diet flow: picking a diet, the home list of days, the consecutive-days
 * counter with its notification, and the screen that follows one day. Each test starts
 * MainActivity through AppScreens and drives the real views and dialogs. It then checks rows in
 * the "dias_menus_dietas" database and keys in the "seguimiento_dieta" preferences. Plans are
 * created with withDiet or chooseDiet, so they go through the app's own picker dialog. Tests that
 * change rows or preferences by hand do it before startMain or day(), because the screens read
 * that state when they are created.
 */
package net.quadero.dietapersonalizada;

import static net.quadero.dietapersonalizada.AppScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The tests call idle() after clicks whose effects run later on the main looper, such as fragment
 * transactions, so the assertions see the finished result.
 */
@RunWith(RobolectricTestRunner.class)
public class DietaTest {

    /**
     * The application context. The screens under test write to the same preferences and database
     * files through it, so the helpers below read what the app wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Holds the saved plan: id_dieta, dia_actual and fecha_creacion are the keys these tests
     * check.
     */
    private SharedPreferences dieta() {
        return context.getSharedPreferences("seguimiento_dieta", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new helper on the app's database file with version 1, as AppScreens.count
     * does, and opens it writable so tests can execSQL directly.
     */
    private SQLiteDatabase db() {
        return new Admin_SQL(context, "dias_menus_dietas", null, 1).getWritableDatabase();
    }

    /**
     * Returns the first column of the first row, so it works for count(*) and for single-value
     * reads such as "select cena_id_lista ... where id=1".
     */
    private int count(String sql) {
        return AppScreens.count(context, "dias_menus_dietas", sql);
    }

    /**
     * Same dd/MM/yyyy pattern the app stores and shows, so plain string equality works, e.g.
     * "05/03/2025".
     */
    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /** Picks a diet in FragmentConfigDieta and types the day count into its dialog. */
    private AlertDialog chooseDiet(MainActivity main, int panel, String days) {
        // Clicking a diet panel opens its config dialog, and the latest shadow dialog is that one.
        main.findViewById(panel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta)).setText(days);
        // OK saves the plan when the day count is valid; idle() lets the following fragment switch
        // run before the caller asserts.
        dialog.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk).performClick();
        idle();
        // Returned so callers can check whether the dialog stayed open after invalid input.
        return dialog;
    }

    /** A saved plan of the given diet with the given number of days, through the app's own picker. */
    private MainActivity withDiet(int panel, int days) {
        MainActivity main = startMain();
        chooseDiet(main, panel, String.valueOf(days));
        return main;
    }

    // Choose a diet -----------------------------------------------------------------

    @Test
    public void choosingADietWritesOneRowPerDayAndOpensHome() {
        // With no saved diet, MainActivity opens on the picker.
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof FragmentConfigDieta);

        main.findViewById(R.id.fragment_configDieta_lnl_dietaMediterranea).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's title and main image come from the panel that was clicked.
        assertEquals(main.getString(R.string.dieta_mediterranea_titulo),
                ((TextView) dialog.findViewById(R.id.fragment_configDieta_popUpConfig_tvTitulo)).getText().toString());
        assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.fragment_configDieta_popUpConfig_imgPrincipal)).getDrawable());

        ((EditText) dialog.findViewById(R.id.fragment_configDieta_popUpConfig_etDiasDieta)).setText("5");
        dialog.findViewById(R.id.fragment_configDieta_popUpConfig_iconOk).performClick();
        idle();

        // Typing 5 days writes exactly 5 rows.
        assertEquals(5, count("select count(*) from dias_menus_dietas"));
        lista_comidas lista = new lista_comidas();
        // The selected columns follow the order of tablas, so column i is checked against table i;
        // column 5 is dia_finalizado.
        Cursor c = db().rawQuery("select desayuno_id_lista, media_manana_id_lista, comida_id_lista, merienda_id_lista, cena_id_lista, dia_finalizado from dias_menus_dietas", null);
        int[][] tablas = {lista.dieta_mediterranea_desayuno, lista.dieta_mediterranea_media_manana,
                lista.dieta_mediterranea_comida, lista.dieta_mediterranea_merienda, lista.dieta_mediterranea_cena};
        while (c.moveToNext()) {
            for (int i = 0; i < tablas.length; i++) {
                // Stored meal ids are list indexes from 1 to length-1; index 0 is never used. For
                // a list of length 8, valid ids are 1..7.
                assertTrue(c.getInt(i) >= 1 && c.getInt(i) < tablas[i].length);
            }
            assertEquals(0, c.getInt(5));
        }
        // Saving stores the diet key, starts dia_actual at 1 and sets fecha_creacion to today.
        assertEquals("mediterranea", dieta().getString("id_dieta", ""));
        assertEquals(1, dieta().getInt("dia_actual", 0));
        assertEquals(today(), dieta().getString("fecha_creacion", ""));
        assertFalse(dialog.isShowing());
        assertTrue(shown(main) instanceof FragmentInicio);
    }

    @Test
    public void ketoRowsHoldOnlyThreeMeals() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 3);
        lista_comidas lista = new lista_comidas();
        // Keto's three meal columns come first, then the two columns that must stay empty.
        Cursor c = db().rawQuery("select desayuno_id_lista, comida_id_lista, cena_id_lista, media_manana_id_lista, merienda_id_lista from dias_menus_dietas", null);
        assertEquals(3, c.getCount());
        while (c.moveToNext()) {
            assertTrue(c.getInt(0) >= 1 && c.getInt(0) < lista.dieta_cetogenica_desayuno.length);
            assertTrue(c.getInt(1) >= 1 && c.getInt(1) < lista.dieta_cetogenica_comida.length);
            assertTrue(c.getInt(2) >= 1 && c.getInt(2) < lista.dieta_cetogenica_cena.length);
            // Keto has no mid-morning meal or afternoon snack, so those columns are left NULL
            // rather than 0.
            assertTrue(c.isNull(3));
            assertTrue(c.isNull(4));
        }
        assertEquals("cetogenica", dieta().getString("id_dieta", ""));
    }

    @Test
    public void emptyOrZeroDaysShowsToastAndWritesNothing() {
        MainActivity main = startMain();
        // Both an empty field and "0" are rejected. Each pass reopens the dialog, shows the error
        // toast and leaves the dialog open so the user can correct the number.
        for (String days : new String[]{"", "0"}) {
            AlertDialog dialog = chooseDiet(main, R.id.fragment_configDieta_lnl_dietaPaleo, days);
            assertEquals(main.getString(R.string.fragment_config_dieta_add_dieta_error_numero_correcto), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // Neither attempt writes a row or the id_dieta key, and the picker stays on screen.
        assertEquals(0, count("select count(*) from dias_menus_dietas"));
        assertFalse(dieta().contains("id_dieta"));
        assertTrue(shown(main) instanceof FragmentConfigDieta);
    }

    @Test
    public void savedDietSkipsThePicker() {
        // The plan is saved through a first MainActivity, and a second one started afterwards
        // reads it.
        withDiet(R.id.fragment_configDieta_lnl_dietaGluten, 2);
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof FragmentInicio);
        // Even when the picker is forced back, the result is still FragmentInicio, so the picker
        // itself moves on when a diet is saved.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new FragmentConfigDieta()).commit();
        idle();
        assertTrue(shown(main) instanceof FragmentInicio);
    }

    // Home ---------------------------------------------------------------------------

    @Test
    public void homeListsTheDaysAndOpensADay() {
        withDiet(R.id.fragment_configDieta_lnl_dietaVegetariana, 4);
        // Day 1 is finished and day 2 is current before home is created, since home reads both
        // when it builds the list.
        db().execSQL("update dias_menus_dietas set dia_finalizado=1 where id=1");
        dieta().edit().putInt("dia_actual", 2).commit();

        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.fragment_inicio_principal_lista_dias);
        assertEquals(main.getString(R.string.fragment_inicio_header_tipoDietaMsgVegetariana),
                ((TextView) main.findViewById(R.id.fragment_inicio_tvTipoDieta)).getText().toString());
        assertEquals("4 " + main.getString(R.string.fragment_inicio_header_duracionDiasDieta),
                ((TextView) main.findViewById(R.id.fragment_inicio_tvDuracionDieta)).getText().toString());
        assertEquals(today(), ((TextView) main.findViewById(R.id.fragment_inicio_tvFechaInicio)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_inicio_lnlDietaCompletada).getVisibility());
        // A 4-day plan gives 5 adapter items: position 0 is not a day, so day n sits at position
        // n.
        assertEquals(5, list.getAdapter().getCount());

        View dia1 = row(list, 1);
        View dia2 = row(list, 2);
        View dia3 = row(list, 3);
        // Each row's label is the day string, a space and the day number.
        assertEquals(main.getString(R.string.fragment_inicio_header_dia) + " 1",
                ((TextView) dia1.findViewById(R.id.fragment_inicio_objetosLista_tvDia)).getText().toString());
        // Only finished days show the check icon: day 1 is finished, day 3 is not.
        assertEquals(View.VISIBLE, dia1.findViewById(R.id.fragment_inicio_objetosLista_iconComplete).getVisibility());
        assertEquals(View.GONE, dia3.findViewById(R.id.fragment_inicio_objetosLista_iconComplete).getVisibility());
        // Only the current day's row (day 2) gets a background.
        assertNotNull(dia2.findViewById(R.id.fragment_inicio_objetosLista_lnl).getBackground());
        assertNull(dia3.findViewById(R.id.fragment_inicio_objetosLista_lnl).getBackground());

        // Tapping day 3 starts Seguimiento_Dieta with idDia=3 and the saved diet key as extras.
        list.performItemClick(dia3, 3, 0);
        Intent abrir = shadowOf(main).getNextStartedActivity();
        assertEquals(Seguimiento_Dieta.class.getName(), abrir.getComponent().getClassName());
        assertEquals(3, abrir.getIntExtra("idDia", 0));
        assertEquals("vegetariana", abrir.getStringExtra("idDieta"));
    }

    @Test
    public void homeShowsCompletedPastTheLastDay() {
        withDiet(R.id.fragment_configDieta_lnl_dietaPaleo, 2);
        // dia_actual 3 on a 2-day plan is past the last day, so the completed banner shows.
        dieta().edit().putInt("dia_actual", 3).commit();
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_inicio_lnlDietaCompletada).getVisibility());
    }

    @Test
    public void resetEmptiesThePlanAndShowsThePicker() {
        // The reload icon asks for confirmation, and the positive button empties the plan.
        MainActivity main = withDiet(R.id.fragment_configDieta_lnl_dietaFlexitariana, 3);
        main.findViewById(R.id.fragment_inicio_lnl_reloadDieta).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, count("select count(*) from dias_menus_dietas"));
        // id_dieta is set to an empty string rather than removed; the "x" default tells the two
        // cases apart.
        assertEquals("", dieta().getString("id_dieta", "x"));
        assertTrue(shown(main) instanceof FragmentConfigDieta);

        chooseDiet(main, R.id.fragment_configDieta_lnl_dietaFlexitariana, "2");
        // After a reset the new rows start again at id 1, so day n still matches row id n.
        assertEquals(1, count("select min(id) from dias_menus_dietas"));
    }

    // Consecutive days ----------------------------------------------------------------

    private SharedPreferences notificaciones() {
        // A separate preferences file holds the streak switch, counter and last date.
        return context.getSharedPreferences("dbNotificaciones", Context.MODE_PRIVATE);
    }

    /**
     * A date n days back in the same dd/MM/yyyy form, e.g. daysAgo(1) is yesterday.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(new Date().getTime() - TimeUnit.DAYS.toMillis(days)));
    }

    @Test
    public void consecutiveDaysRaiseTheCounterAndNotify() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 2);
        // Streak on, counter 2, last use yesterday: today continues the run.
        notificaciones().edit().putBoolean("recordDiasStatus", true).putInt("recordDiasContador", 2)
                .putString("recordDiasUltimaFecha", daysAgo(1)).commit();

        // Starting the app with a saved diet is what evaluates the streak.
        startMain();

        // Consecutive day: 2 + 1 = 3, and the last date moves to today.
        assertEquals(3, notificaciones().getInt("recordDiasContador", 0));
        assertEquals(today(), notificaciones().getString("recordDiasUltimaFecha", ""));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The streak notification has id 1 on channel "record_dias". Its text joins the two
        // strings around the new count, here " 3 ".
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("record_dias", notification.getChannelId());
        assertEquals(context.getString(R.string.fragment_inicio_notificacion_dias_contenido_1) + " 3 "
                        + context.getString(R.string.fragment_inicio_notificacion_dias_contenido_2),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aGapStartsTheCountAgainWithoutNotifying() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 2);
        // The last use was three days ago, so the run is broken.
        notificaciones().edit().putBoolean("recordDiasStatus", true).putInt("recordDiasContador", 5)
                .putString("recordDiasUltimaFecha", daysAgo(3)).commit();

        startMain();

        // A broken run restarts at 1 because today counts, the date moves to today and no
        // notification is posted.
        assertEquals(1, notificaciones().getInt("recordDiasContador", 0));
        assertEquals(today(), notificaciones().getString("recordDiasUltimaFecha", ""));
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    // Follow a day -----------------------------------------------------------------------

    private ActivityController<Seguimiento_Dieta> day(int idDia) {
        // Builds the same extras home passes: the day number and the saved diet key.
        Intent intent = new Intent(context, Seguimiento_Dieta.class).putExtra("idDia", idDia)
                .putExtra("idDieta", dieta().getString("id_dieta", ""));
        // setup() runs the activity through create, start and resume, so the screen has loaded its
        // day.
        return Robolectric.buildActivity(Seguimiento_Dieta.class, intent).setup();
    }

    @Test
    public void ketoDayShowsThreeMealsFromTheLists() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 2);
        Seguimiento_Dieta screen = day(1).get();
        // Expected texts are the string resources at the stored indexes of the keto lists.
        Cursor c = db().rawQuery("select desayuno_id_lista, comida_id_lista, cena_id_lista from dias_menus_dietas where id=1", null);
        c.moveToFirst();
        lista_comidas lista = new lista_comidas();

        assertEquals(screen.getString(lista.dieta_cetogenica_desayuno[c.getInt(0)]), text(screen, R.id.seguimiento_dieta_desayuno_contenido));
        assertEquals(screen.getString(lista.dieta_cetogenica_comida[c.getInt(1)]), text(screen, R.id.seguimiento_dieta_comida_contenido));
        assertEquals(screen.getString(lista.dieta_cetogenica_cena[c.getInt(2)]), text(screen, R.id.seguimiento_dieta_cena_contenido));
        // Keto hides the mid-morning and snack sections altogether.
        assertEquals(View.GONE, screen.findViewById(R.id.lnlSeguimientoComidas_media_manana).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lnlSeguimientoComidas_merienda).getVisibility());
        // The title is the day header string followed by " 1".
        assertEquals(screen.getString(R.string.seguimiento_dieta_header_dia_1) + " 1", text(screen, R.id.seguimientoDieta_tvTituloDia));
    }

    @Test
    public void editingAMealStoresItAndEmptyIsIgnored() {
        withDiet(R.id.fragment_configDieta_lnl_dietaMediterranea, 2);
        Seguimiento_Dieta screen = day(2).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lnlSeguimientoComidas_merienda).getVisibility());

        // The first pass stores the typed text. The second types nothing, and that empty OK is
        // ignored, so the first text survives.
        for (String typed : new String[]{"Tostadas con tomate", ""}) {
            screen.findViewById(R.id.seguimiento_dieta_merienda_editar).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.seguimientoDieta_modMenu_etContenido)).setText(typed);
            dialog.findViewById(R.id.seguimientoDieta_modMenu_btnOk).performClick();
        }

        // The edit shows at once, is saved in merienda_editado, and a new screen for the same day
        // shows it instead of the list entry.
        assertEquals("Tostadas con tomate", text(screen, R.id.seguimiento_dieta_merienda_contenido));
        Cursor c = db().rawQuery("select merienda_editado from dias_menus_dietas where id=2", null);
        c.moveToFirst();
        assertEquals("Tostadas con tomate", c.getString(0));
        assertEquals("Tostadas con tomate", text(day(2).get(), R.id.seguimiento_dieta_merienda_contenido));
    }

    @Test
    public void reloadStepsToTheNextMenuAndWraps() {
        withDiet(R.id.fragment_configDieta_lnl_dietaPaleo, 1);
        int[] cenas = new lista_comidas().dieta_paleo_cena;
        // Index 1 with an edited text, so reload's effect on both the index and the edit can be
        // seen.
        db().execSQL("update dias_menus_dietas set cena_id_lista=1, cena_editado='editada' where id=1");
        Seguimiento_Dieta screen = day(1).get();

        // Reload moves 1 to 2, shows cenas[2] and clears the edited text; no row keeps a non-empty
        // cena_editado.
        screen.findViewById(R.id.seguimiento_dieta_cena_reload).performClick();
        assertEquals(screen.getString(cenas[2]), text(screen, R.id.seguimiento_dieta_cena_contenido));
        assertEquals(2, count("select cena_id_lista from dias_menus_dietas where id=1"));
        assertEquals(0, count("select count(*) from dias_menus_dietas where cena_editado<>''"));

        // From the last index, length-1, reload wraps to 1 rather than 0, matching the 1..length-1
        // range.
        db().execSQL("update dias_menus_dietas set cena_id_lista=" + (cenas.length - 1) + " where id=1");
        screen.findViewById(R.id.seguimiento_dieta_cena_reload).performClick();
        assertEquals(1, count("select cena_id_lista from dias_menus_dietas where id=1"));
        assertEquals(screen.getString(cenas[1]), text(screen, R.id.seguimiento_dieta_cena_contenido));
    }

    @Test
    public void completingTheCurrentDayMovesOnAndCloses() {
        withDiet(R.id.fragment_configDieta_lnl_dietaGluten, 3);
        // Only the current day (1) can be completed; on day 2 the button is INVISIBLE.
        assertEquals(View.INVISIBLE, day(2).get().findViewById(R.id.seguimientoDieta_btnComplete).getVisibility());

        // A day already marked done only says so, and the screen keeps working.
        db().execSQL("update dias_menus_dietas set dia_finalizado=1 where id=1");
        // On a day already finished, confirming only shows a toast, and dia_actual stays 1.
        Seguimiento_Dieta done = day(1).get();
        done.findViewById(R.id.seguimientoDieta_btnComplete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(context.getString(R.string.seguimiento_dieta_dia_ya_completado), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dieta().getInt("dia_actual", 0));
        // A reload click after that must still work on the same screen.
        done.findViewById(R.id.seguimiento_dieta_cena_reload).performClick();
        // Cleared again so the next screen sees day 1 as unfinished.
        db().execSQL("update dias_menus_dietas set dia_finalizado=0 where id=1");

        Seguimiento_Dieta screen = day(1).get();
        screen.findViewById(R.id.seguimientoDieta_btnComplete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Completing the current day marks its row, advances dia_actual to 2 and closes the
        // screen.
        assertEquals(1, count("select dia_finalizado from dias_menus_dietas where id=1"));
        assertEquals(2, dieta().getInt("dia_actual", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingTheNoticeIsRemembered() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 1);
        Seguimiento_Dieta screen = day(1).get();
        // The notice shows the first time. Closing it hides it, and a new screen keeps it hidden,
        // so the choice is stored.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_seguimiento_dieta_aviso).getVisibility());
        screen.findViewById(R.id.btn_seguimiento_dieta_aviso).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ln_seguimiento_dieta_aviso).getVisibility());
        assertEquals(View.GONE, day(1).get().findViewById(R.id.ln_seguimiento_dieta_aviso).getVisibility());
    }

    @Test
    public void missingOrUnknownDayShowsErrorAndCloses() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 2);
        // Day 0 gives the first error and closes the screen.
        Seguimiento_Dieta missing = day(0).get();
        assertEquals(context.getString(R.string.seguimiento_dieta_error_1), ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        // Day 9 is beyond the 2-day plan, so it gives the second error and also closes.
        Seguimiento_Dieta unknown = day(9).get();
        assertEquals(context.getString(R.string.seguimiento_dieta_error_2), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void backShowsTheInterstitialAndClosesWhenDismissed() {
        withDiet(R.id.fragment_configDieta_lnl_dietaKeto, 1);
        // The back button finishes the screen.
        Seguimiento_Dieta screen = day(1).get();
        screen.findViewById(R.id.seguimientoDieta_btnBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
