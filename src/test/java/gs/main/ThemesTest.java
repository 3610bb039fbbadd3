/*
 * Robolectric tests of the themes flow: the theme list opened from the main screen, a chosen
 * theme's text, and that theme's product list. They also cover how IssueUpdate.parsingJSONTheme
 * merges the issue's themes into a held list, and how IssueHandler.loadTheme picks between a saved
 * "theme_file" and the issue. Each test starts from AppHost.reset and AppHost.launch, and it reads
 * the static IssueHandler.themeList, which launch fills with the issue's two themes.
 */
package gs.main;

import static gs.main.RecipesTest.clickRow;
import static gs.main.RecipesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import gs.themes.ThemeObject;
import gs.utility.FilesUtils;
import gs.utility.IssueHandler;
import gs.utility.IssueUpdate;
import gs.utility.ThemeSavedObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch();
    }

    @Test
    public void themeListOpensThemeTextAndItsProducts() {
        main.findViewById(R.id.themesButtonText).performClick();
        ThemesActivity themes = (ThemesActivity) AppHost.followNext();
        // The issue loaded at launch holds two themes, so the list shows exactly two rows.
        assertEquals(2, themes.listView1.getAdapter().getCount());

        // parsingJSONTheme puts each new theme first: "Baking" (the second in the issue) is row 0
        clickRow(themes.listView1, 0);
        // followNext hands back the activity that the row click started, cast to the screen
        // expected next.
        ThemesSelectedActivity selected = (ThemesSelectedActivity) AppHost.followNext();
        LinearLayout rows = (LinearLayout) selected.findViewById(R.id.linearLayoutContainer);
        // The theme's text is expected in the container's last child, after any rows added above
        // it.
        assertEquals("Flour, butter and apples on offer.",
                ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());

        // The handler is called directly with a null view instead of clicking a button.
        selected.themeProducts(null);
        ThemeProducts products = (ThemeProducts) AppHost.followNext();
        assertNotNull(ThemeProducts.tf);
        ListView list = products.listView1;
        assertEquals(3, list.getAdapter().getCount());
        // Passing null as the recycled view makes the adapter build the third row (index 2) from
        // scratch.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Cooking apples 1kg", text(row, R.id.productDesc));
        assertEquals("\u20ac 2.40", text(row, R.id.oldPrice));
        assertEquals("\u20ac 1.99", text(row, R.id.newPrice));
    }

    @Test
    public void parsingAddsOnlyThemesPastTheHeldCountAndPutsThemFirst() {
        ArrayList<ThemeObject> held = new ArrayList<>();
        // themeList is ordered newest first, so index 1 is "Christmas". The held list then counts
        // one theme, so parsing skips the issue's first theme and inserts "Baking" at index 0,
        // giving [Baking, Christmas].
        held.add(IssueHandler.themeList.get(1));
        IssueUpdate.getInstance(main).parsingJSONTheme(held);
        assertEquals(2, held.size());
        assertEquals("Baking", held.get(0).getName());
        assertEquals("Christmas", held.get(1).getName());
    }

    @Test
    public void loadThemePrefersTheSavedFile() {
        ArrayList<ThemeObject> saved = new ArrayList<>();
        saved.add(IssueHandler.themeList.get(0));
        // A saved list holding one theme is written under the name loadTheme reads.
        FilesUtils.writeObjectToMemory("theme_file", new ThemeSavedObject(saved));
        IssueHandler.getInstance(main).loadTheme();
        assertEquals(1, IssueHandler.themeList.size());

        main.deleteFile("theme_file");
        // With the file gone, loadTheme falls back to the issue's two themes and writes the file
        // again, which is why it reads back non-null.
        IssueHandler.getInstance(main).loadTheme();
        assertEquals(2, IssueHandler.themeList.size());
        assertNotNull(FilesUtils.readObjectFromMemory("theme_file"));
    }
}
