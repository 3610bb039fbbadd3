/*
 * Test harness that drives the app the way Android would. reset clears the static state. start
 * resolves an intent against the manifest and builds the activity through its full lifecycle.
 * followNext pumps the main looper until a screen has started another activity, then starts that
 * one. launch chains these from the launcher intent through Initialization to MainActivity, and
 * each test calls reset before launch because the app keeps its data in statics.
 */
package gs.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import gs.utility.DownloadImageAsyncTask;
import gs.utility.IssueHandler;
import gs.utility.IssueUpdate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in Robolectric as Android would: the launcher intent first, then each started
 * intent resolved through the manifest to its activity.
 */
final class AppHost {

    private AppHost() {
    }

    /** Clears the statics a previous test left, as a new process would have them. */
    static void reset() throws Exception {
        set(IssueHandler.class, "instance", null);
        set(IssueHandler.class, "issueInfo", null);
        set(IssueUpdate.class, "instance", null);
        // The lists get new instances rather than being cleared, so a list that an earlier test
        // kept a reference to is left as it was.
        IssueHandler.products.clear();
        IssueHandler.themeList = new ArrayList<>();
        IssueHandler.offerList = new ArrayList<>();
        IssueHandler.recipeList = new ArrayList<>();
        IssueHandler.chefList = new ArrayList<>();
        FrontActivity.issueHandler = null;
        FrontActivity.displayPrices = false;
        DownloadImageAsyncTask.getAsyncTaskCounter().set(0);
    }

    /**
     * Reflection reaches the private static fields; null works as the target only because the
     * fields are static.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest resolves the intent to. */
    static Activity start(Intent intent) {
        // A null result means no manifest entry declares this intent's action and category.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("No activity answers " + intent);
        }
        try {
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start, resume and visible as a real launch would, and idle()
            // then runs whatever those steps posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next intent any screen started, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Idles the main looper until an activity is started, then starts it. */
    static Activity followNext() {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition stores it instead
        // of asking a second time.
        idleUntil(() -> (next[0] = nextStarted()) != null);
        return start(next[0]);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, letting background threads post to it, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        // The one-minute cap makes a screen that never starts anything fail the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                // The short sleep gives background threads time to post to the looper between
                // idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** From the launcher through Initialization to the main screen. */
    static MainActivity launch() {
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("gs.main"));
        Activity initialization = followNext();
        // This check confirms that the launcher hands over to Initialization, so the second
        // followNext is the screen Initialization opens.
        if (!(initialization instanceof Initialization)) {
            throw new AssertionError("Expected Initialization, got " + initialization);
        }
        // The cast throws if Initialization opened any screen other than MainActivity.
        return (MainActivity) followNext();
    }
}
