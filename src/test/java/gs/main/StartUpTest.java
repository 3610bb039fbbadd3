package gs.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import gs.utility.IssueHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() throws Exception {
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
        assertEquals(100, Initialization.updateBar.getProgress());
        assertEquals(2, IssueHandler.chefList.size());
        assertEquals(6, IssueHandler.products.size());
        assertEquals(2, IssueHandler.themeList.size());
        assertEquals(2, IssueHandler.recipeList.size());
    }
}
