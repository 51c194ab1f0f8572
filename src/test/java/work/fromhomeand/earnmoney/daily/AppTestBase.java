package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;
import work.fromhomeand.earnmoney.daily.Activity.HomeActivity;
import work.fromhomeand.earnmoney.daily.Activity.StartScrrn;
import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;

/** Runs the app as the system would: the stub server up, activities started from the intents the app sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** One server per JVM, kept outside the Robolectric sandboxes, whose class loaders each load the test classes anew. */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        if (System.getProperties().get("stub.server") == null) {
            System.getProperties().put("stub.server", StubServer.start(8765));
        }
    }

    public static void stopServer() throws Exception {
        Object server = System.getProperties().remove("stub.server");
        server.getClass().getMethod("stop").invoke(server);
    }

    /** Every tap plays a sound: give the host's media player something to play. */
    @Before
    public void playableSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The app keeps its first context in a static field: let the next test's application set its own. */
    @After
    public void forgetContext() {
        MainAppController.appContext = null;
    }

    /** Runs the main looper until cond holds or ms pass; background threads go on meanwhile. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The intent of the activity that from started last (waiting a little for it), or null. */
    public static Intent next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 3000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts, as the system would, the activity that from started last, which must be a cls, and keeps its controller. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent next = next(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** Starts the activity that from started last, as the system would, or returns null when it started none. */
    public static Activity follow(Activity from) {
        Intent next = next(from);
        if (next == null || next.getComponent() == null) return null;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity and follows the screens it opens until one opens no other. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current;
        try {
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity splash = current;
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        for (Activity next; (next = follow(current)) != null; ) current = next;
        return current;
    }

    /** Launch, then Start on the start screen. */
    public static HomeActivity home() {
        StartScrrn start = (StartScrrn) launch();
        start.startImage.performClick();
        return open(start, HomeActivity.class).get();
    }

    /** Launch, Start, then Get Started on Home. */
    public static ActivityController<DeshboardActivity> dashboard() {
        HomeActivity home = home();
        home.startButton.performClick();
        ActivityController<DeshboardActivity> dash = open(home, DeshboardActivity.class);
        // its storage-permission request goes to the system's permission screen, not to one of the app's
        shadowOf(dash.get()).clearNextStartedActivities();
        return dash;
    }

    /** The server settings and counters (the prefs file named after the package). */
    public static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName(), 0);
    }

    /** The user's data (balance, referral code, profile, game counters ...). */
    public static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0);
    }

    /** Measures and lays out view at a phone's size. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }
}
