/*
 * Checks start-up. Launch loads the bundled issue into the main screen and the static lists.
 * initIssueHandler clears the loaded sections only when the bundled issue number is higher than
 * the one held. PDFs come newest first and chefs are found by position. GSApplication deletes
 * saved files, and a second start does not repeat the clearing.
 */
package gs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import gs.utility.FilesUtils;
import gs.utility.IssueHandler;
import gs.utility.IssueInfo;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() throws Exception {
        // There is no launch here: each test launches for itself or needs only the Application.
        AppHost.reset();
    }

    @Test
    public void launcherLoadsTheBundledIssueAndOpensTheMainScreen() {
        MainActivity main = AppHost.launch();

        String number = ((TextView) main.findViewById(R.id.issueNumberA)).getText().toString();
        String dates = ((TextView) main.findViewById(R.id.issueDate)).getText().toString();
        System.out.println("Main screen: " + number + " | " + dates);
        assertEquals("Issue number: 1", number);
        assertEquals("1 Dec 2013 to 31 Dec 2013", dates);
        // Initialization's progress bar ends full after loading.
        assertEquals(100, Initialization.updateBar.getProgress());
        assertEquals(2, IssueHandler.chefList.size());
        assertEquals(6, IssueHandler.products.size());
        assertEquals(2, IssueHandler.themeList.size());
        assertEquals(2, IssueHandler.recipeList.size());
    }

    @Test
    public void onlyAHigherIssueNumberClearsTheLoadedSections() throws Exception {
        MainActivity main = AppHost.launch();
        IssueHandler handler = FrontActivity.issueHandler;
        // The same issue is already loaded, so the call returns false and keeps the data and
        // rec_file.
        assertFalse(handler.initIssueHandler(main));
        assertEquals(2, IssueHandler.recipeList.size());
        assertTrue(main.getFileStreamPath("rec_file").exists());

        Field held = IssueHandler.class.getDeclaredField("issueInfo");
        held.setAccessible(true);
        // Holding issue number 0 makes the bundled issue 1 count as newer.
        held.set(null, new IssueInfo(0, 0L, 0L, null));
        assertTrue(handler.initIssueHandler(main));
        assertTrue(IssueHandler.recipeList.isEmpty());
        assertTrue(IssueHandler.chefList.isEmpty());
        // Clearing deletes rec_file, and issue_file is rewritten with the new number.
        assertFalse(main.getFileStreamPath("rec_file").exists());
        assertEquals(1, ((IssueInfo) FilesUtils.readObjectFromMemory("issue_file")).getNumber());
    }

    @Test
    public void pdfsComeLastFirstAndChefsByPosition() {
        MainActivity main = AppHost.launch();
        assertEquals("December 2013", IssueHandler.getIssueInfo(main).getPdfList().get(0).getDate());
        assertEquals("November 2013", IssueHandler.getIssueInfo(main).getPdfList().get(1).getDate());
        assertEquals("Paul Stone", IssueHandler.getChef(1).getName());
        // Index 2 is past the two chefs, so the lookup returns null.
        assertNull(IssueHandler.getChef(2));
    }

    @Test
    public void applicationClearsFilesOfAnOlderVersionOnly() throws Exception {
        GSApplication app = (GSApplication) AppHost.app();
        File old = app.getFileStreamPath("offer_file");
        assertTrue(old.createNewFile());
        // The first onCreate deletes the saved offer_file.
        app.onCreate();
        assertFalse(old.exists());

        assertTrue(old.createNewFile());
        assertTrue(app.getFileStreamPath("images_chef_0").createNewFile());
        // A second onCreate in the same run keeps both files, so the clearing does not repeat on
        // every start.
        app.onCreate();
        assertTrue(old.exists());
    }
}
