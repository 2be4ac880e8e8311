package net.quadero.dietapersonalizada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: MainActivity started as the splash starts it, and what the screens show. */
final class AppScreens {
    private AppScreens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The fragment that MainActivity shows. */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static void select(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        idle();
    }

    /** Opens the bottom bar's "más" dialog. */
    static Dialog mas(MainActivity main) {
        select(main, R.id.nav_mas);
        return ShadowAlertDialog.getLatestDialog();
    }

    /** Opens one entry of the "más" dialog. */
    static void fromMas(MainActivity main, int entry) {
        mas(main).findViewById(entry).performClick();
        idle();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first column of the first row that sql returns from the app's database file db. */
    static int count(Context context, String db, String sql) {
        Cursor c = new Admin_SQL(context, db, null, 1).getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        return c.getInt(0);
    }
}
