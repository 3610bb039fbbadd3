/*
 * Tests the special offers. The list shows each offered product once, with a struck-through old
 * price beside the new one. getSpecialOffersProducts ignores unknown product ids and repeated
 * products. loadOffers reads offer_file when it exists, and otherwise parses JSON on background
 * threads that fill offerList and write the file, so that test polls until the file holds both
 * offers.
 */
package gs.main;

import static gs.main.RecipesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import gs.product.ProductObject;
import gs.special_offers.OfferObject;
import gs.utility.FilesUtils;
import gs.utility.IssueHandler;
import gs.utility.OfferSavedObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch();
    }

    @Test
    public void listsEachOfferedProductOnceWithBothPrices() {
        main.findViewById(R.id.specialOffersButtonText).performClick();
        SpecialOffersActivity offers = (SpecialOffersActivity) AppHost.followNext();
        ListView list = (ListView) offers.findViewById(R.id.productsList);
        // products 1, 2, 3 and 3, 4 in the two categories
        assertEquals(4, list.getAdapter().getCount());
        // A set catches repeats: four rows with four distinct names means no product appears
        // twice.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(text(row, R.id.productDesc));
            if (text(row, R.id.productDesc).equals("Butter 250g")) {
                TextView oldPrice = (TextView) row.findViewById(R.id.oldPrice);
                assertEquals("\u20ac 2.10", oldPrice.getText().toString());
                // The old price must carry the strike-through paint flag.
                assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
                assertEquals("\u20ac 1.75", text(row, R.id.newPrice));
            }
        }
        assertTrue(names.contains("Butter 250g"));
        assertEquals(4, names.size());
    }

    @Test
    public void offeredProductsSkipUnknownIdsAndRepeats() {
        ArrayList<ProductObject> withUnknown = new ArrayList<>();
        // The extra offer holds product 4, which is already offered, and id 99, which the
        // catalogue does not contain.
        withUnknown.add(IssueHandler.getProduct(4));
        withUnknown.add(IssueHandler.getProduct(99));
        IssueHandler.offerList.add(new OfferObject(9, "Extra", 1, withUnknown));
        Map<Integer, ProductObject> offered = FrontActivity.issueHandler.getSpecialOffersProducts();
        // The size stays four: id 99 adds nothing, and product 4 keeps its single key.
        assertEquals(4, offered.size());
        assertEquals("Washing liquid 1L", offered.get(4).getDescription());
    }

    @Test
    public void loadOffersPrefersTheSavedFile() {
        ArrayList<OfferObject> saved = new ArrayList<>();
        saved.add(IssueHandler.offerList.get(0));
        FilesUtils.writeObjectToMemory("offer_file", new OfferSavedObject(saved));
        // Emptying offerList makes the count after loading show where the data came from.
        IssueHandler.offerList = new ArrayList<>();
        FrontActivity.issueHandler.loadOffers();
        assertEquals(1, IssueHandler.offerList.size());

        main.deleteFile("offer_file");
        IssueHandler.offerList = new ArrayList<>();
        FrontActivity.issueHandler.loadOffers();
        // parseJSONOffers fills the list and writes offer_file on one thread per category
        AppHost.idleUntil(() -> savedOffers() == 2);
        // Once the file holds two offers, offerList has both of them as well.
        assertEquals(2, IssueHandler.offerList.size());
        // Different ids show that each category thread added its own offer rather than the same
        // one twice.
        assertNotEquals(IssueHandler.offerList.get(0).getId(), IssueHandler.offerList.get(1).getId());
    }

    private static int savedOffers() {
        OfferSavedObject saved = (OfferSavedObject) FilesUtils.readObjectFromMemory("offer_file");
        // A missing file counts as zero, so idleUntil keeps polling.
        return saved == null ? 0 : saved.getOfferList().size();
    }
}
