/*
 * Drives the reminders screen of MainActivity under Robolectric and checks three things: rows in
 * the notificaciones database, alarms recorded by the shadow AlarmManager, and the list rows the
 * fragment draws. Helpers open the screen, fill the new-reminder dialog, find alarms by
 * PendingIntent request code and compute the expected trigger time. The tests combine these
 * helpers so that each user action is followed by checks on storage, scheduling and display. The
 * last two tests call AlertReceiver.onReceive directly, after inserting a row through Admin_SQL,
 * to check what happens when an alarm fires.
 */
package net.quadero.dietapersonalizada;

import static net.quadero.dietapersonalizada.AppScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

    /**
     * The application context is shared by the database helper, the system-service shadows and the
     * string lookups, so assertions read the same storage the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real AlarmManager service; alarms the app sets or cancels are recorded here,
     * and alarmFor and peekNextScheduledAlarm inspect them.
     */
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    /**
     * Starts MainActivity and opens the reminders entry from the more-options screen, which the
     * first test confirms hosts FragmentNotificaciones.
     */
    private MainActivity recordatorios() {
        MainActivity main = startMain();
        fromMas(main, R.id.masOpciones_lnl_notificaciones);
        return main;
    }

    /**
     * The dialog opened by the floating button is cast to the androidx AlertDialog type, while the
     * delete confirmation in a later test is read through ShadowAlertDialog as a framework dialog.
     */
    private static void nuevo(MainActivity main, int hora, int minutos, String titulo, String mensaje) {
        main.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.fragmento_notificaciones_picker_hora)).setValue(hora);
        ((NumberPicker) dialog.findViewById(R.id.fragmento_notificaciones_picker_minutos)).setValue(minutos);
        ((EditText) dialog.findViewById(R.id.fragment_notificaciones_nuevo_titulo)).setText(titulo);
        ((EditText) dialog.findViewById(R.id.fragment_notificaciones_nuevo_mensaje)).setText(mensaje);
        dialog.findViewById(R.id.notificaciones_nueva_btn_ok).performClick();
        // Runs after the OK click, so callers can read the database, the alarms and the list
        // straight after this returns.
        idle();
    }

    private int count(String sql) {
        // Qualified with AppScreens because this class's own count method hides the statically
        // imported one; tests use it both for row counts and to read a single value such as
        // estado.
        return AppScreens.count(context, "notificaciones", sql);
    }

    /** The next moment at hora:minutos after now, on the minute. */
    private static long proxima(int hora, int minutos) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hora);
        next.set(Calendar.MINUTE, minutos);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time equal to now counts as past, so at exactly 07:05:00.000 a reminder for 7:05 goes
        // to tomorrow. At 22:00, proxima(7, 5) becomes tomorrow 07:05; at 06:00 it stays today
        // 07:05.
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    private ShadowAlarmManager.ScheduledAlarm alarmFor(int id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched to reminder rows through the PendingIntent request code, so the
            // app must use the row id as that code; a null result lets tests check that an alarm
            // was cancelled.
            if (shadowOf(alarm.operation).getRequestCode() == id) {
                return alarm;
            }
        }
        return null;
    }

    /** An exact wake-up alarm for row id at when, that wakes AlertReceiver with that id. */
    private void assertAlarm(int id, long when) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(id);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(when, alarm.getTriggerAtMs());
        // getIntExtra falls back to 0, so a missing extra fails against any row id of 1 or more.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlertReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("idNotificacion", 0));
    }

    // Reminders -------------------------------------------------------------------------

    @Test
    public void aReminderIsStoredScheduledAndListed() {
        MainActivity main = recordatorios();
        // The reminders entry must land on FragmentNotificaciones in the navigation host.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof FragmentNotificaciones);
        nuevo(main, 7, 5, "Agua", "Bebe un vaso");
        nuevo(main, 21, 30, "Cena", "Hora de cenar");

        // A new reminder is stored with estado 1, which the row switch later shows as checked.
        assertEquals(1, count("select estado from notificaciones where id=1"));
        assertAlarm(1, proxima(7, 5));
        assertAlarm(2, proxima(21, 30));
        ListView list = main.findViewById(R.id.fragmento_notificaciones_ls);
        // Two reminders give three adapter items, so position 0 is a header row and reminders
        // start at position 1, which is why row(list, 1) is used throughout.
        assertEquals(3, list.getAdapter().getCount());
        // Hours and minutes are zero-padded: 7 and 5 show as 07:05.
        assertEquals("21:30", ((TextView) row(list, 1).findViewById(R.id.fragmento_notificaciones_objetos_hora)).getText().toString());
        assertEquals("Cena", ((TextView) row(list, 1).findViewById(R.id.fragmento_notificaciones_objetos_titulo)).getText().toString());
        assertEquals("07:05", ((TextView) row(list, 2).findViewById(R.id.fragmento_notificaciones_objetos_hora)).getText().toString());
    }

    @Test
    public void aRowSwitchCancelsAndReArmsItsAlarm() {
        MainActivity main = recordatorios();
        nuevo(main, 6, 45, "Desayuno", "A desayunar");
        ListView list = main.findViewById(R.id.fragmento_notificaciones_ls);
        Switch estado = row(list, 1).findViewById(R.id.fragment_notificaciones_objetos_status);
        assertTrue(estado.isChecked());

        // Turning the switch off sets estado to 0, cancels the alarm and shows the deactivated
        // toast; the row is fetched again to check the redrawn switch.
        estado.performClick();
        assertEquals(0, count("select estado from notificaciones where id=1"));
        assertFalse(((Switch) row(list, 1).findViewById(R.id.fragment_notificaciones_objetos_status)).isChecked());
        assertNull(alarmFor(1));
        assertEquals(context.getString(R.string.fragment_notificaciones_notificacion_desactivada), ShadowToast.getTextOfLatestToast());

        // Turning it back on restores estado 1 and sets the alarm again for the next 06:45 after
        // now.
        estado.performClick();
        assertEquals(1, count("select estado from notificaciones where id=1"));
        assertAlarm(1, proxima(6, 45));
        assertEquals(context.getString(R.string.fragment_notificaciones_notificacion_activada), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAReminderAsksRemovesItAndItsAlarm() {
        MainActivity main = recordatorios();
        nuevo(main, 13, 0, "Comida", "A comer");
        ListView list = main.findViewById(R.id.fragmento_notificaciones_ls);
        // The delete icon asks first; nothing is removed until the positive button of the
        // framework AlertDialog is pressed.
        row(list, 1).findViewById(R.id.fragmento_notificaciones_objetos_del).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, count("select count(*) from notificaciones"));
        assertNull(alarmFor(1));
        // Only the header item remains once the single reminder is gone.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theHeaderSwitchStoresTheConsecutiveDaysSetting() {
        MainActivity main = recordatorios();
        main.findViewById(R.id.fragment_notificaciones_recordDias_statusNotificacion).performClick();
        // The preference is read with a false default, so true can only come from the header
        // switch click.
        assertTrue(context.getSharedPreferences("dbNotificaciones", Context.MODE_PRIVATE).getBoolean("recordDiasStatus", false));
    }

    @Test
    public void missingTitleOrMessageShowsToastAndStoresNothing() {
        MainActivity main = recordatorios();
        // An empty title brings up the error toast; the next call, with an empty message, must
        // also store nothing, and neither call schedules an alarm.
        nuevo(main, 8, 0, "", "Mensaje");
        assertEquals(context.getString(R.string.fragment_notificaciones_error_titulo_mensaje), ShadowToast.getTextOfLatestToast());
        nuevo(main, 8, 0, "Título", "");
        assertEquals(0, count("select count(*) from notificaciones"));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    // A reminder fires ----------------------------------------------------------------

    @Test
    public void aFiredReminderNotifiesAndIsSetForTheNextDay() {
        // The row is written straight to the database with no alarm set; the test relies on this
        // first row getting id 1 to match the extra below.
        new Admin_SQL(context, "notificaciones", null, 1).getWritableDatabase().execSQL(
                "insert into notificaciones(estado, titulo, mensaje, hora, minutos) values (1, ?, ?, 9, 15)", new Object[]{"Agua", "Bebe agua"});

        // Calls the receiver as the alarm would, passing the same idNotificacion extra that
        // assertAlarm checks.
        new AlertReceiver().onReceive(context, new Intent(context, AlertReceiver.class).putExtra("idNotificacion", 1));

        // The notification id equals the reminder id, and the channel id ends with that id too.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("dietadisociada_dbalarm_1", notification.getChannelId());
        assertEquals("Agua", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bebe agua", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After firing, the row's estado is 0, yet a fresh alarm is set for the next 09:15 after
        // now.
        assertEquals(0, count("select estado from notificaciones where id=1"));
        assertAlarm(1, proxima(9, 15));
    }

    @Test
    public void anUnknownReminderDoesNothing() {
        // Id 4 has no row in the empty table, so no notification is posted and no alarm is
        // scheduled.
        new AlertReceiver().onReceive(context, new Intent(context, AlertReceiver.class).putExtra("idNotificacion", 4));
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
