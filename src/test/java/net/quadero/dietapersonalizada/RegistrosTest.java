/*
 * Exercises the record-keeping screens under Robolectric: weight progress with its list and chart,
 * the personal diary and its entry screen, and shopping lists with their items. Each test drives
 * the UI through dialogs and rows, or writes rows directly through Admin_SQL, then checks the
 * database, the list adapters and the views. A stored ActivityController lets volver() take
 * MainActivity through a leave-and-return cycle. That cycle is how rows inserted behind the
 * screen, or deleted from another activity, become visible in its lists. hoyConMes builds today's
 * date in the same words the screens show, so date texts can be compared exactly.
 */
package net.quadero.dietapersonalizada;

import static net.quadero.dietapersonalizada.AppScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class RegistrosTest {

    /**
     * Shared by Admin_SQL, count and getString, so tests read the same databases and resources the
     * app uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Presses the positive button of the latest framework AlertDialog; dialogs built with the
     * androidx type must be read through ShadowDialog instead, as the whole-list delete test does.
     */
    private static void positive() {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types into the latest dialog's field and presses its OK icon. */
    private static void fill(int field, int ok, String typed) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(typed);
        dialog.findViewById(ok).performClick();
        idle();
    }

    /**
     * Set by startMain so that volver() can drive the same activity's lifecycle; it is null until
     * startMain runs, so volver() must come after it.
     */
    private ActivityController<MainActivity> mainController;

    /**
     * Declared here rather than taken from AppScreens because the controller is needed; as a class
     * member it hides the statically imported startMain for the whole class.
     */
    private MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainController.get();
    }

    /** The user leaves for another screen and comes back. */
    private void volver() {
        // Restarting and resuming mirrors a return from another screen; lists that reload only on
        // this path then show rows inserted directly or deleted elsewhere.
        mainController.pause().stop().restart().start().resume();
        idle();
    }

    /**
     * The AppScreens prefix is required because this class's own fromMas hides the static import,
     * even though the parameters differ.
     */
    private MainActivity fromMas(int entry) {
        MainActivity main = startMain();
        AppScreens.fromMas(main, entry);
        return main;
    }

    private int count(String db, String sql) {
        return AppScreens.count(context, db, sql);
    }

    private String hoyConMes() {
        Date now = new Date();
        int[] ids = {R.string.enero, R.string.febrero, R.string.marzo, R.string.abril, R.string.mayo, R.string.junio,
                R.string.julio, R.string.agosto, R.string.septiembre, R.string.octubre, R.string.noviembre, R.string.diciembre};
        // The zero-based index comes straight from MM, so the array must follow month order: for
        // month 03 the index is 3 - 1 = 2, which gives R.string.marzo, and the result is the day,
        // a space, that word, a space and the year.
        String mes = context.getString(ids[Integer.parseInt(new SimpleDateFormat("MM").format(now)) - 1]);
        return new SimpleDateFormat("dd").format(now) + " " + mes + " " + new SimpleDateFormat("yyyy").format(now);
    }

    // Weight progress -----------------------------------------------------------------------

    private MainActivity progreso() {
        MainActivity main = startMain();
        // Opens the progress screen through the navigation item nav_progreso.
        select(main, R.id.nav_progreso);
        return main;
    }

    private void addPeso(MainActivity main, String peso) {
        // The floating button opens the add-weight dialog; fill uses that dialog's field and OK
        // icon.
        main.findViewById(R.id.fab).performClick();
        fill(R.id.fragmento_progreso_addRegistroEt, R.id.fragmento_progreso_addRegistroBtnOk, peso);
    }

    @Test
    public void weightsAreListedNewestFirstCutToTwoDecimalsAndCharted() {
        MainActivity main = progreso();
        assertTrue(shown(main) instanceof FragmentProgreso);
        // Before any weight is saved today, the no-record-today banner is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_progreso_ln_noRegistroHoy).getVisibility());

        addPeso(main, "80.3");
        addPeso(main, "72.456");

        ListView list = main.findViewById(R.id.fragmento_progreso_lista);
        assertEquals(3, list.getAdapter().getCount());
        View newest = row(list, 1);
        // Decimals are cut, not rounded: 72.456 shows as 72.45, and 80.3 is padded to 80.30.
        assertEquals("72.45 Kg", text(newest, R.id.fragment_progreso_peso));
        assertEquals("80.30 Kg", text(row(list, 2), R.id.fragment_progreso_peso));
        assertEquals(hoyConMes(), text(newest, R.id.fragment_progreso_fecha1));
        // The second date line has the form dd/MM/yyyy - HH:mm and is checked only by pattern,
        // since the minutes depend on when the test runs.
        assertTrue(text(newest, R.id.fragment_progreso_fecha2).matches("\\d\\d/\\d\\d/\\d{4} - \\d\\d:\\d\\d"));
        // A weight saved today hides the banner.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_progreso_ln_noRegistroHoy).getVisibility());

        LineChartView chart = main.findViewById(R.id.fragment_progreso_chart);
        // The chart runs oldest first: its first point is 80.3, though the list shows 72.45 on
        // top.
        assertEquals(80.3f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.001f);
        assertEquals(2, chart.getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void emptyOrNonNumericWeightShowsToastAndStoresNothing() {
        MainActivity main = progreso();
        for (String peso : new String[]{"", "."}) {
            // Reset so that each pass checks the toast from its own attempt, not one left over
            // from the previous pass.
            ShadowToast.reset();
            addPeso(main, peso);
            assertEquals(context.getString(R.string.fragment_progreso_noValidos), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, count("peso_estadisticas", "select count(*) from peso_estadisticas"));
    }

    @Test
    public void chartKeepsTheLastThirtyOldestFirst() {
        SQLiteDatabase db = new Admin_SQL(context, "peso_estadisticas", null, 1).getWritableDatabase();
        // Weights 1 to 35 are inserted in order, all with the same past date, so none counts as
        // today.
        for (int i = 1; i <= 35; i++) {
            db.execSQL("insert into peso_estadisticas(fecha, peso) values ('01/01/2020 - 10:00', ?)", new Object[]{String.valueOf(i)});
        }
        MainActivity main = progreso();
        LineChartView chart = main.findViewById(R.id.fragment_progreso_chart);
        // Only 30 of the 35 points are drawn; the five oldest, weights 1 to 5, are dropped, so the
        // first point is weight 6.
        assertEquals(30, chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(6f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0f);
        // The inserted records are not from today, so the banner stays visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_progreso_ln_noRegistroHoy).getVisibility());
    }

    @Test
    public void deletingAWeightAsksThenRemovesIt() {
        MainActivity main = progreso();
        addPeso(main, "70");
        ListView list = main.findViewById(R.id.fragmento_progreso_lista);
        // The delete icon asks for confirmation, and positive() confirms it.
        row(list, 1).findViewById(R.id.fragment_progreso_deleteIcon).performClick();
        positive();

        assertEquals(0, count("peso_estadisticas", "select count(*) from peso_estadisticas"));
        // The list is fetched again from the activity; only the header item remains.
        assertEquals(1, ((ListView) main.findViewById(R.id.fragmento_progreso_lista)).getAdapter().getCount());
    }

    // Diary ----------------------------------------------------------------------------------

    private void addEntrada(MainActivity main, String titulo) {
        main.findViewById(R.id.fragment_diario_fab).performClick();
        fill(R.id.fragmento_diarioPersonal_addRegistroEt, R.id.fragmento_diarioPersonal_addRegistroBtnOk, titulo);
    }

    @Test
    public void diaryEntriesAreAddedListedAndOpened() {
        MainActivity main = fromMas(R.id.masOpciones_lnl_diarioPersonal);
        assertTrue(shown(main) instanceof FragmentDiario);
        // An empty title is refused with a toast and adds no row, so the list below holds the
        // header plus two entries.
        addEntrada(main, "");
        assertEquals(context.getString(R.string.fragmento_diarioPersonal_popupNuevoRegistro_tituloNoValido), ShadowToast.getTextOfLatestToast());
        addEntrada(main, "Primera");
        addEntrada(main, "Segunda");

        ListView list = main.findViewById(R.id.fragment_diario_lv);
        assertEquals(3, list.getAdapter().getCount());
        View newest = row(list, 1);
        assertEquals("Segunda", text(newest, R.id.fragment_diarioPersonal_objetosListo_titulo));
        assertEquals(hoyConMes(), text(newest, R.id.fragment_diarioPersonal_objetosListo_fecha1));

        // Position 2 is the older entry, Primera. Robolectric records the started activity but
        // does not launch it, so the test builds DiarioPersonal from the captured intent.
        list.performItemClick(row(list, 2), 2, 0);
        Intent abrir = shadowOf(main).getNextStartedActivity();
        assertEquals(DiarioPersonal.class.getName(), abrir.getComponent().getClassName());

        DiarioPersonal entrada = Robolectric.buildActivity(DiarioPersonal.class, abrir).setup().get();
        assertEquals("Primera", text(entrada, R.id.miDiarioPersonal_titulo));
        // An entry created with only a title shows the registroContenido string in its content
        // view.
        assertEquals(context.getString(R.string.miDiarioPersonal_registroContenido),
                text(entrada, R.id.miDiarioPersonal_contenido));
        // The screen title is the entry's date in dd/MM/yyyy form.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                text(entrada, R.id.diario_personal_tvTitulo));
        assertEquals(hoyConMes(), text(entrada, R.id.miDiarioPersonal_fecha1));
    }

    /**
     * Inserts one diary row with a fixed past date and opens DiarioPersonal on it; idDbRegistro is
     * passed as a string, and the test relies on the row getting id 1.
     */
    private DiarioPersonal abrirEntrada(String titulo) {
        SQLiteDatabase db = new Admin_SQL(context, "mi_diario", null, 1).getWritableDatabase();
        db.execSQL("insert into mi_diario(titulo, fecha, contenido) values (?, '03/03/2024 - 09:15', '')", new Object[]{titulo});
        Intent intent = new Intent(context, DiarioPersonal.class).putExtra("idDbRegistro", "1").putExtra("fechaRegistro", "03/03/2024");
        return Robolectric.buildActivity(DiarioPersonal.class, intent).setup().get();
    }

    private static void editar(Activity activity, int campo, String typed) {
        // Tapping either the title or the content view opens the same edit dialog.
        activity.findViewById(campo).performClick();
        fill(R.id.diarioPersonal_editData_et, R.id.diarioPersonal_editData_btnOk, typed);
    }

    @Test
    public void diaryEntryEditsTitleAndContentAndRefusesEmpty() {
        DiarioPersonal entrada = abrirEntrada("Viejo");
        // The stored day, month and year are shown with the month spelled out from the string
        // resources.
        assertEquals("03 " + context.getString(R.string.marzo) + " 2024", text(entrada, R.id.miDiarioPersonal_fecha1));

        editar(entrada, R.id.miDiarioPersonal_titulo, "Nuevo");
        editar(entrada, R.id.miDiarioPersonal_contenido, "Hoy comí bien");
        // An empty title is refused: the toast appears, and the earlier edits stay both on screen
        // and in the database.
        editar(entrada, R.id.miDiarioPersonal_titulo, "");

        assertEquals(context.getString(R.string.miDiarioPersonal_editData_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Nuevo", text(entrada, R.id.miDiarioPersonal_titulo));
        assertEquals("Hoy comí bien", text(entrada, R.id.miDiarioPersonal_contenido));
        // Read back from mi_diario to prove that the edits were written, not only shown.
        Cursor c = new Admin_SQL(context, "mi_diario", null, 1).getReadableDatabase().rawQuery("select titulo, contenido from mi_diario", null);
        c.moveToFirst();
        assertEquals("Nuevo", c.getString(0));
        assertEquals("Hoy comí bien", c.getString(1));
    }

    @Test
    public void diaryEntryIsDeletedAfterAskingAndTheListFollows() {
        MainActivity main = fromMas(R.id.masOpciones_lnl_diarioPersonal);
        addEntrada(main, "Borrarme");
        // Opens the entry on its own, as the list click would; fechaRegistro is not checked in
        // this test.
        DiarioPersonal entrada = Robolectric.buildActivity(DiarioPersonal.class,
                new Intent(context, DiarioPersonal.class).putExtra("idDbRegistro", "1").putExtra("fechaRegistro", "x")).setup().get();
        entrada.findViewById(R.id.diario_personal_btnDelete).performClick();
        positive();

        assertEquals(0, count("mi_diario", "select count(*) from mi_diario"));
        // Confirming the deletion removes the row and finishes the entry screen.
        assertTrue(entrada.isFinishing());
        // MainActivity still shows the removed entry (header plus one) until volver() brings it
        // back to the front, after which only the header remains.
        assertEquals(2, ((ListView) main.findViewById(R.id.fragment_diario_lv)).getAdapter().getCount());
        volver();
        assertEquals(1, ((ListView) main.findViewById(R.id.fragment_diario_lv)).getAdapter().getCount());
    }

    // Shopping lists ------------------------------------------------------------------------

    private void addLista(MainActivity main, String nombre) {
        main.findViewById(R.id.fragment_listaCompra_fab).performClick();
        fill(R.id.fragmento_listaCompra_addRegistroEt, R.id.fragmento_listaCompra_addRegistroBtnOk, nombre);
    }

    private void addElemento(int lista, String nombre, int check) {
        new Admin_SQL(context, "lista_compra", null, 1).getWritableDatabase().execSQL(
                "insert into lista_compra(id_principal, nombre_check, comp_check) values (?, ?, ?)", new Object[]{lista, nombre, check});
    }

    @Test
    public void shoppingListsShowTheirCountsAndOpen() {
        MainActivity main = fromMas(R.id.masOpciones_lnl_listaCompras);
        assertTrue(shown(main) instanceof FragmentListaCompra);
        addLista(main, "");
        // This screen's error text is a literal, not a string resource.
        assertEquals("Error: Datos no correctos", ShadowToast.getTextOfLatestToast());
        addLista(main, "Súper");
        // Items go straight into lista_compra under list id 1, so the fragment counts them only
        // after volver().
        addElemento(1, "Pan", 1);
        addElemento(1, "Leche", 0);
        addElemento(1, "Huevos", 0);
        volver();

        ListView list = main.findViewById(R.id.fragment_listaCompra_lv);
        View fila = row(list, 1);
        assertEquals("Súper", text(fila, R.id.fragment_listacompra_objetos_titulo));
        // Progress reads checked over total: one of Pan, Leche and Huevos is ticked, which gives
        // 1/3, and the bar's progress holds the checked count.
        assertEquals("1/3", text(fila, R.id.fragment_listacompra_objetos_tvProgressBarElementos));
        assertEquals("3 " + context.getString(R.string.fragment_lista_compra_elementos), text(fila, R.id.fragment_listacompra_objetos_elementos));
        assertEquals(1, ((ProgressBar) fila.findViewById(R.id.fragment_listacompra_objetos_progressBar)).getProgress());

        // Clicking the row starts ListaCompra with the list's database id as the int extra idDb
        // and its title as tituloLista.
        list.performItemClick(fila, 1, 0);
        Intent abrir = shadowOf(main).getNextStartedActivity();
        assertEquals(ListaCompra.class.getName(), abrir.getComponent().getClassName());
        assertEquals(1, abrir.getIntExtra("idDb", 0));
        assertEquals("Súper", abrir.getStringExtra("tituloLista"));

        // The second list, id 2, shows at row 1 after the reload, ahead of Súper.
        addLista(main, "Grande");
        for (int i = 0; i < 120; i++) {
            // Every i from 0 to 100 inclusive is ticked, which makes 101 of the 120 items.
            addElemento(2, "cosa " + i, i <= 100 ? 1 : 0);
        }
        volver();
        View grande = row((ListView) main.findViewById(R.id.fragment_listaCompra_lv), 1);
        assertEquals("101/120", text(grande, R.id.fragment_listacompra_objetos_tvProgressBarElementos));
        // The progress value is the checked count, 101, not a percentage.
        assertEquals(101, ((ProgressBar) grande.findViewById(R.id.fragment_listacompra_objetos_progressBar)).getProgress());
    }

    @Test
    public void shoppingListIsRenamedOrDeletedWithItsItems() {
        MainActivity main = fromMas(R.id.masOpciones_lnl_listaCompras);
        addLista(main, "Casa");
        addElemento(1, "Sal", 0);

        ListView list = main.findViewById(R.id.fragment_listaCompra_lv);
        // The settings icon opens a dialog whose negative button leads to renaming and whose
        // positive button deletes the list.
        row(list, 1).findViewById(R.id.fragment_listacompra_objetos_iconSettings).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Renaming reuses the new-list dialog's field and OK icon, and an empty name is refused
        // with the same literal toast.
        fill(R.id.fragmento_listaCompra_addRegistroEt, R.id.fragmento_listaCompra_addRegistroBtnOk, "");
        assertEquals("Error: Datos no correctos", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.fragment_listacompra_objetos_iconSettings).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        fill(R.id.fragmento_listaCompra_addRegistroEt, R.id.fragmento_listaCompra_addRegistroBtnOk, "Casa nueva");
        // The list view is fetched again before the renamed row is read.
        list = main.findViewById(R.id.fragment_listaCompra_lv);
        assertEquals("Casa nueva", text(row(list, 1), R.id.fragment_listacompra_objetos_titulo));

        row(list, 1).findViewById(R.id.fragment_listacompra_objetos_iconSettings).performClick();
        positive();
        // Deleting a list also removes its items from lista_compra.
        assertEquals(0, count("lista_principal", "select count(*) from lista_principal"));
        assertEquals(0, count("lista_compra", "select count(*) from lista_compra"));
        assertEquals(1, ((ListView) main.findViewById(R.id.fragment_listaCompra_lv)).getAdapter().getCount());
    }

    // A list's items ----------------------------------------------------------------------

    private ListaCompra abrirLista() {
        // Inserts list id 1 and opens ListaCompra with the same extras the list click sends.
        new Admin_SQL(context, "lista_principal", null, 1).getWritableDatabase()
                .execSQL("insert into lista_principal(titulo, fecha) values ('Súper', '01/01/2024 - 10:00')");
        Intent intent = new Intent(context, ListaCompra.class).putExtra("idDb", 1).putExtra("tituloLista", "Súper");
        return Robolectric.buildActivity(ListaCompra.class, intent).setup().get();
    }

    private static void addDesdeCabecera(ListaCompra pantalla, String nombre) {
        ListView list = pantalla.findViewById(R.id.lista_compra_lv);
        // Row 0 of the items list is a header that holds the new-item field and its OK button.
        View cabecera = row(list, 0);
        ((EditText) cabecera.findViewById(R.id.lista_compra_header_nuevoElementoEt)).setText(nombre);
        cabecera.findViewById(R.id.lista_compra_header_nuevoElementoBtnOk).performClick();
    }

    @Test
    public void itemsAreAddedTickedAndDeleted() {
        ListaCompra pantalla = abrirLista();
        assertEquals("Súper", text(pantalla, R.id.lista_compra_tvTitulo));
        addDesdeCabecera(pantalla, "");
        addDesdeCabecera(pantalla, "Pan");
        addDesdeCabecera(pantalla, "Leche");
        ListView list = pantalla.findViewById(R.id.lista_compra_lv);
        // The empty name before this added nothing, so the header plus Pan and Leche make three
        // items.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(0, count("lista_compra", "select count(*) from lista_compra where comp_check=1"));

        View pan = row(list, 1);
        assertEquals("Pan", text(pan, R.id.lista_compra_tvElemento));
        android.widget.ImageView check = pan.findViewById(R.id.lista_compra_iconCheck);
        // Each tap flips comp_check between 1 and 0 and swaps the icon between the checked and the
        // blank box drawables.
        check.performClick();
        assertEquals(1, count("lista_compra", "select comp_check from lista_compra where nombre_check='Pan'"));
        assertEquals(R.drawable.ic_baseline_check_box_24, shadowOf(check.getDrawable()).getCreatedFromResId());
        check.performClick();
        assertEquals(0, count("lista_compra", "select comp_check from lista_compra where nombre_check='Pan'"));
        assertEquals(R.drawable.ic_baseline_check_box_outline_blank_24, shadowOf(check.getDrawable()).getCreatedFromResId());

        // A tick stays shown when the rows are redrawn after an add and after a delete.
        check.performClick();
        addDesdeCabecera(pantalla, "Huevos");
        assertEquals(R.drawable.ic_baseline_check_box_24, iconoCheck(list, 1));
        // Items stay oldest first: row 1 is Pan and row 2 is Leche, so Huevos comes after them.
        row(list, 2).findViewById(R.id.lista_compra_iconDel).performClick();
        positive();
        assertEquals(0, count("lista_compra", "select count(*) from lista_compra where nombre_check='Leche'"));
        // The header, Pan and Huevos remain.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(R.drawable.ic_baseline_check_box_24, iconoCheck(list, 1));
    }

    /**
     * Reads which drawable resource the row's check icon was created from, so that the tick state
     * can be compared by resource id.
     */
    private static int iconoCheck(ListView list, int position) {
        android.widget.ImageView check = row(list, position).findViewById(R.id.lista_compra_iconCheck);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void deletingTheWholeListRemovesItsItemsAndCloses() {
        ListaCompra pantalla = abrirLista();
        addDesdeCabecera(pantalla, "Pan");
        // This confirmation is an androidx AlertDialog, so it is read through ShadowDialog; the
        // framework cast used by positive() would fail here.
        pantalla.findViewById(R.id.lista_compra_btnDeleteLista).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, count("lista_principal", "select count(*) from lista_principal"));
        assertEquals(0, count("lista_compra", "select count(*) from lista_compra"));
        // Confirming removes the list row and all its items, and finishes the screen.
        assertTrue(pantalla.isFinishing());
    }
}
