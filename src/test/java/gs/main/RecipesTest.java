/*
 * Tests the recipe screens and recipe loading. The first tests go from the main screen through the
 * list to a chosen recipe's detail, its method steps and its ingredient products, and check how
 * price display depends on the row picked. The last two tests call IssueUpdate.parsingJSONRecipe
 * and IssueHandler.loadRecipe directly against the lists that launch filled. They check that
 * parsing appends from the list's current size, that chefs resolve by position, and that a saved
 * rec_file takes precedence over the bundled data.
 */
package gs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gs.recipes.RecipeObject;
import gs.utility.FilesUtils;
import gs.utility.IssueHandler;
import gs.utility.IssueUpdate;
import gs.utility.RecipeSavedObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch();
    }

    /**
     * Shared with the other tests; it throws if the id is missing or is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row's view so that performItemClick gets the same view, position and id arguments
     * a real tap would pass.
     */
    static void clickRow(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    @Test
    public void recipeListOpensDetailMethodAndIngredients() {
        main.findViewById(R.id.recipesButtonText).performClick();
        RecipesActivity recipes = (RecipesActivity) AppHost.followNext();
        ListView list = recipes.listView1;
        assertEquals(2, list.getAdapter().getCount());
        View firstRow = list.getAdapter().getView(0, null, list);
        assertEquals("Roast Turkey", text(firstRow, R.id.recipeName));

        // Choosing the second recipe leaves displayPrices false.
        clickRow(list, 1);
        assertFalse(FrontActivity.displayPrices);
        RecipeSelectedActivity selected = (RecipeSelectedActivity) AppHost.followNext();
        View page = selected.getWindow().getDecorView();
        assertEquals("Apple Pie", text(page, R.id.textViewTitle));
        assertEquals("Serves:  8 Persons", text(page, R.id.textViewServes));
        assertEquals("Paul Stone", text(page, R.id.textViewChefName));

        selected.findViewById(R.id.methodTextView).performClick();
        RecipeMethod method = (RecipeMethod) AppHost.followNext();
        LinearLayout steps = (LinearLayout) method.findViewById(R.id.linearLayoutContainer);
        // The method screen adds one TextView per step, so the last child is the final step.
        assertEquals("Cover with the rest and bake for 45 minutes.",
                ((TextView) steps.getChildAt(steps.getChildCount() - 1)).getText().toString());

        selected.findViewById(R.id.ingredientsTextView).performClick();
        RecipeIngredients ingredients = (RecipeIngredients) AppHost.followNext();
        ListView products = (ListView) ingredients.findViewById(R.id.listView1);
        View productRow = products.getAdapter().getView(0, null, products);
        assertEquals("Plain flour 1kg", text(productRow, R.id.productDesc));
        // The price block is hidden, matching displayPrices being false for this recipe.
        assertEquals(View.GONE, productRow.findViewById(R.id.priceLayout).getVisibility());
        // The ingredient text is shown in the themeData view of the ingredients screen.
        assertEquals("300g flour", text(ingredients.getWindow().getDecorView(), R.id.themeData));
    }

    @Test
    public void onlyTheFirstRecipeShowsPrices() {
        main.findViewById(R.id.recipesButtonText).performClick();
        RecipesActivity recipes = (RecipesActivity) AppHost.followNext();
        // Choosing the first row sets displayPrices to true.
        clickRow(recipes.listView1, 0);
        assertTrue(FrontActivity.displayPrices);
        // The followed screen is the recipe detail, and its ingredients button opens the product
        // list.
        AppHost.followNext().findViewById(R.id.ingredientsTextView).performClick();
        RecipeIngredients ingredients = (RecipeIngredients) AppHost.followNext();
        ListView products = (ListView) ingredients.findViewById(R.id.listView1);
        View productRow = products.getAdapter().getView(0, null, products);
        // Prices are shown as a euro sign, a space and two decimals.
        assertEquals("\u20ac 19.99", text(productRow, R.id.newPrice));
    }

    @Test
    public void parsingStartsAtTheListSizeAndChefsComeByPosition() {
        // The list starts with one recipe already held, so parsing must add only the second,
        // ending at two.
        ArrayList<RecipeObject> held = new ArrayList<>();
        held.add(IssueHandler.recipeList.get(0));
        IssueUpdate.getInstance(main).parsingJSONRecipe(held);
        assertEquals(2, held.size());
        // The parser stores the list it filled as IssueHandler.recipeList itself, not a copy.
        assertSame(held, IssueHandler.recipeList);
        // Index 1 is the recipe that was parsed from JSON after the one already held.
        assertEquals("Apple Pie", held.get(1).getRecipeName());
        // chefId "1" is the second chef in chefs.json
        assertEquals("Paul Stone", held.get(1).getChef().getName());
    }

    @Test
    public void loadRecipePrefersTheSavedFile() {
        // Saving only the second recipe makes a count of one show the file was used, where the
        // JSON would give two.
        ArrayList<RecipeObject> saved = new ArrayList<>();
        saved.add(IssueHandler.recipeList.get(1));
        FilesUtils.writeObjectToMemory("rec_file", new RecipeSavedObject(saved));
        IssueHandler.getInstance(main).loadRecipe();
        assertEquals(1, IssueHandler.recipeList.size());
        assertEquals("Apple Pie", IssueHandler.recipeList.get(0).getRecipeName());
        // a restored recipe finds its chef again by its chefId
        assertEquals("Paul Stone", IssueHandler.recipeList.get(0).getChef().getName());

        // With the file gone, loadRecipe falls back to the bundled JSON, returns two recipes and
        // writes rec_file again.
        main.deleteFile("rec_file");
        IssueHandler.getInstance(main).loadRecipe();
        assertEquals(2, IssueHandler.recipeList.size());
        assertNotNull(FilesUtils.readObjectFromMemory("rec_file"));
    }
}
