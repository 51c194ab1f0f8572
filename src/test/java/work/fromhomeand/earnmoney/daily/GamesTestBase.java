package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.ContactsDbHelper;
import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;

/** The games start from the dashboard, after the real splash has stored the stub server's settings. */
public abstract class GamesTestBase extends AppTestBase {

    /** Launches the app, goes Start -> Home -> dashboard and taps the tile; returns the screen it opens. */
    public static Activity openFromDashboard(int tileId) {
        DeshboardActivity dashboard = dashboard().get();
        dashboard.findViewById(tileId).performClick();
        return follow(dashboard);
    }

    /** Starts cls with the intent the app uses for it (after launch() has stored the settings). */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
    }

    public static int point() {
        return Integer.parseInt(userData().getString("point", "0"));
    }

    /** The coin history rows with that name, as their coin values. */
    public static List<String> history(String name) {
        List<String> coins = new ArrayList<>();
        try (ContactsDbHelper db = new ContactsDbHelper(RuntimeEnvironment.getApplication());
             Cursor cursor = db.getReadableDatabase()
                     .rawQuery("SELECT coin FROM contacts WHERE name = ?", new String[]{name})) {
            while (cursor.moveToNext()) {
                coins.add(cursor.getString(0));
            }
        }
        return coins;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lets time pass in 10 ms steps, running the due tasks one at a time, until done holds. (The reels'
     * scroller posts its next step at once while it runs, so idling the looper would never end.)
     */
    public static void stepUntil(BooleanSupplier done, long maxMs) {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 10) {
            SystemClock.sleep(10);
            for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                    <= SystemClock.uptimeMillis(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue("still waiting after " + maxMs + " ms", done.getAsBoolean());
    }
}
