/*
 * Base for the app's Robolectric tests. Before each test it starts a fresh ApiServer and points
 * AppConfig's URLs at it, and after the test it stops the server. The static helpers start
 * activities, poll the main looper until a background request shows its effect, read the next
 * started screen, and send real touch events.
 */
package zj.health.patient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;

import hospital.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the stand-in API server with the sample seed for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer("stubs/hospital/server/seed.json", 0);
        // The URLs are read back from server.url() after construction rather than fixed in
        // advance.
        AppConfig.apiUrl = server.url() + "api";
        AppConfig.updateUrl = server.url() + "update";
        // isLogin is static, so it is reset here. Otherwise a test that logs in would carry that
        // state into the next test.
        AppContext.isLogin = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    // Runs the UI thread until the condition holds, while requests go on off it.
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds. The final assert fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Sleeping gives the off-thread request time to finish. Idling then runs the callbacks
            // it posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // The class name of the next screen the activity started, or null.
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // A finger's tap, which a view that isn't clickable ignores.
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (1, 1) pass through the view's touch handling, so a view that is not
        // clickable swallows them where performClick would still fire.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
