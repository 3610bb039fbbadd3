/*
 * Robolectric tests of the update path. The Update menu item opens Loading, which fetches a newer
 * issue from a local HTTP server that serves files under stubs/update-server. The update rebuilds
 * IssueHandler's static lists and saves the issue and its images, so a fresh start shows issue 2.
 * Other tests check that an unreachable server leaves issue 1 in place, that a failing stream
 * makes the parsers give up without throwing, and that chef images are cached per id, with the
 * launcher image used when a download fails. A test starts the server only when it needs it, and
 * tearDown stops it so port 8000 is free for the next test.
 */
package gs.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gs.utility.BitmapDataObject;
import gs.utility.ChefObject;
import gs.utility.DownloadImageAsyncTask;
import gs.utility.FilesUtils;
import gs.utility.IssueHandler;
import gs.utility.IssueUpdate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private MainActivity main;
    /**
     * Null unless startServer ran and the test did not stop the server itself.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of zero frees port 8000 at once, so the next test can bind it again.
            server.stop(0);
        }
    }

    /** Serves stubs/update-server on localhost:8000, as the README's command does. */
    private void startServer() throws Exception {
        File root = new File("stubs/update-server");
        server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under root, so "/images/chef_3.png" is read from
            // stubs/update-server/images/chef_3.png.
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // For a missing file the status is 404, and a length of -1 tells HttpServer there is
            // no body. The empty array written below therefore sends nothing.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? body.length : -1);
            // Closing the response stream completes the exchange; without it the client would wait
            // for the end of the body.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Menu Update on the main screen, until the update screen closes. */
    private Loading update() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.update_option));
        Loading loading = (Loading) AppHost.followNext();
        // The looper runs until Loading finishes, so every fetch and parse it started has
        // completed.
        AppHost.idleUntil(loading::isFinishing);
        // Pausing and resuming the main screen mimics returning to it, so its views are checked as
        // they look after the update screen closes.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        return loading;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void newerIssueFromTheServerRebuildsTheSections() throws Exception {
        startServer();
        update();
        // The trailing space belongs to the status text the screen sets.
        assertEquals("Updates Successfully Completed. ", text(Loading.updateStatus));
        assertEquals(100, Loading.updateBar.getProgress());
        assertEquals("Issue number: 2", text((TextView) main.findViewById(R.id.issueNumberA)));
        assertEquals(3, IssueHandler.chefList.size());
        assertEquals(8, IssueHandler.products.size());
        // Offers are waited for instead of checked at once, because the list reaches three only
        // after more work on the looper.
        AppHost.idleUntil(() -> IssueHandler.offerList.size() == 3);
        assertEquals(3, IssueHandler.themeList.size());
        // The new issue's theme is placed at the front of the list.
        assertEquals("Valentine", IssueHandler.themeList.get(0).getName());
        assertEquals(3, IssueHandler.recipeList.size());
        assertEquals("Clara Hill", IssueHandler.recipeList.get(2).getChef().getName());
        assertTrue(main.getFileStreamPath("images_theme_Valentine").exists());
        assertTrue(main.getFileStreamPath("images_product_8").exists());

        // A second update against the same server finds nothing newer than issue 2.
        update();
        assertEquals("No updates available... ", text(Loading.updateFound));

        // a new process reads the saved issue back and keeps what the update saved
        AppHost.reset();
        Activity restored = AppHost.start(new Intent("android.intent.action.MAINACTIVITY"));
        assertEquals("Issue number: 2", text((TextView) restored.findViewById(R.id.issueNumberA)));
        AppHost.reset();
        main = AppHost.launch();
        assertEquals("Issue number: 2", text((TextView) main.findViewById(R.id.issueNumberA)));
        assertEquals(3, IssueHandler.recipeList.size());
        assertEquals("Clara Hill", IssueHandler.recipeList.get(2).getChef().getName());
        assertTrue(main.getFileStreamPath("images_theme_Valentine").exists());
    }

    @Test
    public void withoutTheServerNothingChanges() {
        update();
        // With no server listening the fetch fails, so the app shows this toast and keeps issue 1.
        assertEquals("Unable to retrieve updates.", ShadowToast.getTextOfLatestToast());
        assertEquals("No updates available... ", text(Loading.updateFound));
        assertEquals("Issue number: 1", text((TextView) main.findViewById(R.id.issueNumberA)));
    }

    @Test
    public void aDownloadThatCannotBeReadIsAnErrorNotACrash() throws Exception {
        AppHost.reset();
        IssueUpdate fresh = IssueUpdate.getInstance(main);
        // Every read throws, so the parsers fail on their first byte. One stream can serve both
        // calls because it never yields data.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        // The product parser returns null and the chef parser leaves chefList empty, instead of
        // throwing.
        assertNull(fresh.parsingProductsJSON(broken));
        fresh.parsingChefsJSON(broken);
        assertTrue(IssueHandler.chefList.isEmpty());
    }

    @Test
    public void imagesAreDownloadedOnceAndTheLauncherImageStandsInForAFailure() throws Exception {
        byte[] launcher = new BitmapDataObject(main.getResources(), R.drawable.ic_launcher).imageByteArray;
        // No server runs yet, so the download for chef 7 fails.
        ChefObject missing = new ChefObject(main, 7, "Nobody", "http://localhost:8000/images/none.png");
        // The counter tracks running download tasks; zero means every download started by the
        // constructor has ended.
        AppHost.idleUntil(() -> DownloadImageAsyncTask.getAsyncTaskCounter().get() == 0);
        assertArrayEquals(launcher, imageOf(missing));
        // A failed download falls back to the launcher image and writes no cache file.
        assertFalse(main.getFileStreamPath("images_chef_7").exists());

        startServer();
        new ChefObject(main, 8, "Somebody", "http://localhost:8000/images/chef_3.png");
        AppHost.idleUntil(() -> DownloadImageAsyncTask.getAsyncTaskCounter().get() == 0);
        BitmapDataObject cached = (BitmapDataObject) FilesUtils.readObjectFromMemory("images_chef_8");
        assertNotNull(cached);

        // once cached, the image no longer needs the server
        server.stop(0);
        server = null;
        ChefObject again = new ChefObject(main, 8, "Somebody", "http://localhost:8000/images/chef_3.png");
        AppHost.idleUntil(() -> DownloadImageAsyncTask.getAsyncTaskCounter().get() == 0);
        // A new chef with id 8 gets the cached bytes even though the server is down.
        assertArrayEquals(cached.imageByteArray, imageOf(again));
    }

    private static byte[] imageOf(ChefObject chef) throws Exception {
        // imageObject is private, so reflection reads it to compare raw image bytes.
        java.lang.reflect.Field field = ChefObject.class.getDeclaredField("imageObject");
        field.setAccessible(true);
        return ((BitmapDataObject) field.get(chef)).imageByteArray;
    }
}
