package work.fromhomeand.earnmoney.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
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

    /** Starts the activity that from started last, as the system would, or returns null when it started none. */
    public static Activity follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(from).getNextStartedActivity();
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
}
