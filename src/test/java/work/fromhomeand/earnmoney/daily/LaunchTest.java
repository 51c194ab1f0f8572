/*
 * Checks the splash and start screens against the HTTP settings source that AppTestBase provides.
 * The first test expects the stored settings and the start screen. The second swaps in its own
 * loopback HttpServer that sends an empty or non-JSON body, and expects a toast with the splash
 * screen left in place. The third checks that start opens home and that back asks before exiting.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import work.fromhomeand.earnmoney.daily.Activity.HomeActivity;
import work.fromhomeand.earnmoney.daily.Activity.SplashActivity;
import work.fromhomeand.earnmoney.daily.Activity.StartScrrn;

public class LaunchTest extends AppTestBase {
    @Test
    public void launchStoresTheSettingsAndOpensTheStartScreen() {
        Activity screen = launch();
        assertTrue(screen instanceof StartScrrn);
        SharedPreferences prefs = settings();
        // These three values come from the settings answer. myresult is expected to hold a JSON
        // array, so it must start with "[".
        assertEquals("Google", prefs.getString("display_ad_type", ""));
        assertEquals(10, prefs.getInt("totalspin", 0));
        assertTrue(prefs.getString("myresult", "").startsWith("["));
    }

    @Test
    public void anEmptyOrUnreadableSettingsAnswerShowsSomethingWrongAndStays() throws Exception {
        // The base server is stopped, and restarted in the finally block, so that only this test's
        // server answers on loopback port 8765 while the test runs.
        stopServer();
        // A one-element array lets the handler lambda, which may only capture effectively final
        // variables, read a body that the loop changes.
        String[] body = {""};
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        empty.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes("UTF-8");
            // For HttpServer, a length of -1 means no body at all, while 0 would mean a chunked
            // body of any length. So an empty answer is sent as -1.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        empty.start();
        try {
            for (String answer : new String[]{"", "<html>Service Unavailable</html>"}) {
                body[0] = answer;
                // The toast record is cleared before each launch, so waitFor sees only the toast
                // from this attempt and not one from the previous answer.
                ShadowToast.reset();
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                // The request runs off the main thread, so the toast may come late; up to ten
                // seconds are allowed. The answer itself is the failure message.
                assertTrue(answer, waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
                assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
                // On a bad answer the splash screen must stay open and start nothing.
                assertFalse(splash.isFinishing());
                assertEquals(null, shadowOf(splash).getNextStartedActivity());
            }
        } finally {
            empty.stop(0);
            startServer();
        }
    }

    @Test
    public void startOpensHomeAndBackAsksToExit() {
        StartScrrn start = (StartScrrn) launch();
        start.startImage.performClick();
        // follow(...) is given the start screen and is expected to give back the started
        // HomeActivity.
        Activity home = follow(start);
        assertTrue(home instanceof HomeActivity);
        start.onBackPressed();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(start.isFinishing());
    }
}
