package net.quadero.dietapersonalizada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Job 1: the launcher waits about a second, opens MainActivity and leaves; no purchase is stored as unpaid. */
    @Test
    public void startOpensMainActivityAndStoresUnpaid() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences compras = splash.getSharedPreferences("comprasApp", Context.MODE_PRIVATE);
        assertTrue(compras.contains("removeAds"));
        assertFalse(compras.getBoolean("removeAds", true));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.fragment_configDieta_lnl_dietaPaleo));
    }
}
