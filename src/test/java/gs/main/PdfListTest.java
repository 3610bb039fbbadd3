package gs.main;

import static gs.main.RecipesTest.clickRow;
import static gs.main.RecipesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PdfListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.launch();
    }

    @Test
    public void confirmingARowViewsThatRowsCatalogue() {
        PDFDownloadListActivity pdfs = (PDFDownloadListActivity) AppHost.start(
                new Intent("android.intent.action.PDFDOWNLOADLISTACTIVITY"));
        ListView list = pdfs.listView1;
        assertEquals(2, list.getAdapter().getCount());
        // parsingJSONInfo reverses the order and the list reverses it back
        assertEquals("November 2013", text(list.getAdapter().getView(0, null, list), R.id.recipeName));
        assertEquals("December 2013", text(list.getAdapter().getView(1, null, list), R.id.recipeName));

        clickRow(list, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertNull(AppHost.nextStarted());

        clickRow(list, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent viewed = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals("http://store.example/catalogues/december-2013.pdf", viewed.getDataString());
    }
}
