/*
 * Robolectric tests of the launcher activity, with the two tests checking one behaviour each. The
 * first builds SplashScreen, advances the main looper by one second, and checks three things:
 * MainActivity was started, the splash is finishing, and removeAds is stored as false. It then
 * builds MainActivity from that captured intent. The second seeds the old preference files and
 * seven pending broadcast alarms in the shared application context. It then runs only the splash
 * setup and checks that the values moved to dbNotificaciones, the old files were deleted and no
 * alarm is left.
 */
package net.quadero.dietapersonalizada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** The launcher waits about a second, opens MainActivity and leaves; no purchase is stored as unpaid. */
    @Test
    public void startOpensMainActivityAndStoresUnpaid() {
        // setup() runs the lifecycle through resume; because no activity is started yet, the
        // launch has to be a delayed post on the main looper.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // One second is enough to run that delayed post; a longer delay in SplashScreen would
        // leave the next intent null and make the following getComponent call throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences compras = splash.getSharedPreferences("comprasApp", Context.MODE_PRIVATE);
        // Both checks are needed: getBoolean with a default of true returns false only for a
        // stored false, and contains rules out a missing key.
        assertTrue(compras.contains("removeAds"));
        assertFalse(compras.getBoolean("removeAds", true));

        // Building from the captured intent hands MainActivity whatever extras SplashScreen put on
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs work MainActivity posted during setup, so the view exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.fragment_configDieta_lnl_dietaPaleo));
    }

    /** The old reminder settings move to dbNotificaciones, the old files go and their alarms are cancelled. */
    @Test
    public void oldReminderSettingsAreMigrated() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("notificaciones_generales", Context.MODE_PRIVATE).edit()
                .putInt("record_dias", 1).putInt("record_dias_seguidos", 3).putString("record_dias_ultima_fecha", "02/05/2024").commit();
        context.getSharedPreferences("notificaciones_comidas", Context.MODE_PRIVATE).edit().putInt("desayuno", 1).commit();
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // The intents are equal, so only the request codes 2 to 8 keep these seven alarms apart,
        // and each must be cancelled with a matching one.
        for (int id = 2; id <= 8; id++) {
            PendingIntent old = PendingIntent.getBroadcast(context, id, new Intent(context, AlertReceiver.class),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, old);
        }
        File prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        // The file is checked on disk after commit, so its later absence can only come from the
        // splash setup.
        assertTrue(new File(prefs, "notificaciones_generales.xml").exists());

        // The looper is not idled here, so the migration must finish within the lifecycle calls of
        // setup().
        Robolectric.buildActivity(SplashScreen.class).setup();

        SharedPreferences nuevas = context.getSharedPreferences("dbNotificaciones", Context.MODE_PRIVATE);
        assertTrue(nuevas.getBoolean("recordDiasStatus", false));
        assertEquals(3, nuevas.getInt("recordDiasContador", 0));
        assertEquals("02/05/2024", nuevas.getString("recordDiasUltimaFecha", ""));
        assertFalse(new File(prefs, "notificaciones_generales.xml").exists());
        assertFalse(new File(prefs, "notificaciones_comidas.xml").exists());
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}
