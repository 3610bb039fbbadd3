/*
 * Keeps the current issue and its chefs, products, special offers, themes and recipes in static
 * fields. Each section is read from its saved file when one exists; otherwise IssueUpdate parses
 * JSON into it and the result is saved. The issue number decides freshness: initIssueHandler and
 * checkForUpdates compare the held IssueInfo number with a newly parsed one, and a higher new
 * number starts a rebuild. Chefs and products have to be loaded before offers, themes and recipes,
 * because those parsers resolve ids through getChef and getProduct. checkForUpdates also downloads
 * remote JSON and reports progress on the Loading screen.
 */
package gs.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import gs.main.GSApplication;
import gs.main.Loading;
import gs.main.R;
import gs.product.ProductObject;
import gs.recipes.RecipeObject;
import gs.special_offers.OfferObject;
import gs.themes.ThemeObject;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class IssueHandler {

    private static final String TAG = "IssueHandler";

    /**
     * Single shared handler, created lazily by getInstance.
     */
    private static IssueHandler instance;

    /**
     * Issue in use. It stays null until it is read from issue_file or parsed, and its number is
     * compared with every newly parsed issue.
     */
    private static IssueInfo issueInfo = null;

    /**
     * Products keyed by id. They are filled by postProcessProductsJson or from product_file, and
     * getProduct reads them when offers, themes and recipes resolve product ids.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, ProductObject> products = new HashMap<>();

    /**
     * Last parsed products array, or null when parsingProductsJSON could not read a "products"
     * key.
     */
    private static JSONArray productJsonList = null;

    /**
     * The four section lists are replaced wholesale by IssueUpdate's parsers and by the load
     * methods, so callers should re-read the field instead of keeping a reference.
     */
    public static ArrayList<ThemeObject> themeList = new ArrayList<>();
    public static ArrayList<OfferObject> offerList = new ArrayList<>();
    public static ArrayList<RecipeObject> recipeList = new ArrayList<>();
    public static ArrayList<ChefObject> chefList = new ArrayList<>();

    /**
     * Replaced by initIssueHandler, so objects created later use the most recent context passed
     * in.
     */
    private Context context;

    /**
     * The context counts only on first creation; later calls return the existing handler
     * unchanged.
     */
    public static IssueHandler getInstance(Context applicationContext) {
        if (instance == null)
            instance = new IssueHandler(applicationContext);
        return instance;
    }

    private IssueHandler(Context activity) {
        context = activity;
    }

    /**
     * Parses the bundled issue JSON and compares it with the held or saved issue. It returns true
     * when nothing is held or the bundled number is higher: files are cleaned, the new issue is
     * stored, and every section is emptied so the load methods rebuild them. Otherwise it keeps
     * the saved issue and returns false. For example, saved 5 and bundled 6 gives true, while 6
     * and 6 gives false.
     */
    public boolean initIssueHandler(Context activity) {
        this.context = activity;
        IssueUpdate issueUpdate = IssueUpdate.getInstance(context);
        issueUpdate.loadIssueJSON(activity);
        IssueInfo newIssueInfo = IssueUpdate.getInstance(context).parsingJSONInfo();
        // Reads the saved issue only when none is in memory yet.
        if (issueInfo == null)
            issueInfo = (IssueInfo) FilesUtils.readObjectFromMemory("issue_file");

        try {
            if (issueInfo == null || (issueInfo.getNumber() < newIssueInfo.getNumber())) {
                // GSApplication.cleanAllFiles runs before issue_file is written, and each static
                // section is cleared, so the following load calls start from empty lists and an
                // empty map.
                GSApplication.cleanAllFiles();
                issueInfo = newIssueInfo;
                FilesUtils.writeObjectToMemory("issue_file", issueInfo);
                themeList.clear();
                products.clear();
                offerList.clear();
                recipeList.clear();
                chefList.clear();
                return true;
            } else {
                // The PDF image fields are transient, so a deserialized issue carries no covers; a
                // download is started again for each entry.
                ArrayList<PDFObject> pdfList = issueInfo.getPdfList();
                for (PDFObject pdfObject : pdfList) {
                    new DownloadImageAsyncTask(context, pdfObject).execute(pdfObject.getImageUrl());
                }
            }

        } catch (Exception e) {
            // A null PDF list from a failed parse also lands here; it shows a toast, and the
            // method returns false.
            Log.e("FilesLoader", e.getMessage(), e);
            Toast.makeText(activity.getApplicationContext(), "Error during loading files", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    /**
     * Loads the bundled issue and persists it only when no issue is in memory or saved.
     */
    public static IssueInfo getIssueInfo(Context applicationContext) {
        IssueUpdate issueUpdate = IssueUpdate.getInstance(applicationContext);
        if (issueInfo == null)
            issueInfo = (IssueInfo) FilesUtils.readObjectFromMemory("issue_file");
        if (issueInfo == null) {
            issueUpdate.loadIssueJSON(applicationContext);
            // parsingJSONInfo reads the issue JSON loaded just above. If that fails it still
            // returns an IssueInfo numbered 0, and that is what gets saved.
            issueInfo = issueUpdate.parsingJSONInfo();
            FilesUtils.writeObjectToMemory("issue_file", issueInfo);
        }
        return issueInfo;
    }

    /**
     * Restores recipes from rec_file and restarts image downloads for each recipe and its
     * products, since images are not saved. Without a saved file it makes sure chefs are loaded,
     * parses the recipes from the current issue JSON and saves them. Products must already be in
     * the map, or their recipe entries resolve to null.
     */
    public void loadRecipe() {
        RecipeSavedObject rec = (RecipeSavedObject) FilesUtils.readObjectFromMemory("rec_file");

        if (rec == null) {
            loadData();
            // An empty start list makes the parser read from index 0. On success the parser
            // publishes that list to recipeList, which the next line saves.
            IssueUpdate.getInstance(context).parsingJSONRecipe(new ArrayList<RecipeObject>());
            FilesUtils.writeObjectToMemory("rec_file", new RecipeSavedObject(recipeList));
        } else {
            recipeList = rec.getRecipeList();
            for (RecipeObject recipe : recipeList) {
                new DownloadImageAsyncTask(context, recipe).execute(recipe.getImageUrl());
                for (ProductObject prod : recipe.getProdList()) {
                    new DownloadImageAsyncTask(context, prod).execute(prod.getImageUrl());
                }
            }
        }
    }

    /**
     * Same pattern as loadRecipe for themes. A saved file restores them and restarts each cover
     * download; otherwise chefs are ensured, themes are parsed and the list is saved.
     */
    public void loadTheme() {
        ThemeSavedObject savedTheme = (ThemeSavedObject) FilesUtils.readObjectFromMemory("theme_file");

        if (savedTheme == null) {
            loadData();
            // On success parsingJSONTheme assigns IssueHandler.themeList, so the write below saves
            // the new list.
            IssueUpdate.getInstance(context).parsingJSONTheme(new ArrayList<ThemeObject>());
            FilesUtils.writeObjectToMemory("theme_file", new ThemeSavedObject(themeList));
        } else {
            themeList = savedTheme.getThemeList();
            for (ThemeObject thm : themeList) {
                new DownloadImageAsyncTask(context, thm).execute(thm.getImageUrl());
            }
        }
    }

    /**
     * Restores saved offers, or starts parsing them afresh. Parsing runs on background threads, so
     * on a first run the offers fill in after this method returns.
     */
    public void loadOffers() {
        OfferSavedObject offer = (OfferSavedObject) FilesUtils.readObjectFromMemory("offer_file");

        if (offer == null) {
            loadData();
            IssueUpdate.getInstance(context).parseJSONOffers(new ArrayList<OfferObject>());
            // This saves whichever list IssueHandler.offerList references at this moment. The
            // parser threads later replace that reference and save their own list.
            synchronized (offerList) {
                FilesUtils.writeObjectToMemory("offer_file", new OfferSavedObject(offerList));
            }
        } else {
            offerList = offer.getOfferList();
            // When the product map is empty it is filled from the bundled products JSON, without
            // writing product_file.
            if(products == null || products.isEmpty())
                refreshProductsJson(context.getResources().openRawResource(R.raw.products));
        }
    }

    /**
     * Loads chefs only while chefList is empty. A saved chef_file is restored with its image
     * downloads restarted; otherwise the bundled chefs JSON is parsed, and because that replaces
     * IssueHandler.chefList, the write after it saves the new list.
     */
    public void loadData() {
        if(chefList.size() == 0) {
                ChefSavedObject savedChef = (ChefSavedObject) FilesUtils.readObjectFromMemory("chef_file");
                if(savedChef == null) {
                    IssueUpdate.getInstance(context).parsingChefsJSON(context.getResources().openRawResource(R.raw.chefs));
                    FilesUtils.writeObjectToMemory("chef_file", new ChefSavedObject(chefList));
                }
                else {
                    chefList = savedChef.getChefList();
                    for(ChefObject chef : chefList) {
                        new DownloadImageAsyncTask(context, chef).execute(chef.getImageUrl());
                    }
                }
        }

    }

    /**
     * Fills products from product_file, or on first run parses the bundled products JSON and saves
     * the map's values as a list.
     */
    public void loadProducts() {

        ProductsSavedObject productsSavedObject = (ProductsSavedObject) FilesUtils.readObjectFromMemory("product_file");
        if (productsSavedObject == null) {
            refreshProductsJson(context.getResources().openRawResource(R.raw.products));
            FilesUtils.writeObjectToMemory("product_file", new ProductsSavedObject(new ArrayList<>(products.values())));
        } else {
            // The map is cleared first so only the saved products remain. A later saved entry with
            // the same id overwrites an earlier one.
            products.clear();
            for (ProductObject prod : productsSavedObject.getProdList()) {
                products.put(prod.getId(), prod);
            }
        }
    }

    /**
     * Adds every parsed entry to products without clearing the map first, so products already held
     * under other ids are kept.
     */
    private void refreshProductsJson(InputStream is) {
        productJsonList = IssueUpdate.getInstance(context).parsingProductsJSON(is);
        postProcessProductsJson(productJsonList);
    }

    /**
     * Downloads the remote issue JSON. When no issue is held or the new number is higher, it
     * rebuilds chefs, products, offers, themes and recipes in that order, saving each, then saves
     * the issue and finishes the activity. Network reads and the sleep loop block the calling
     * thread, and every view change is posted through runOnUiThread. The progress bar steps
     * through 20, 40, 60, 80 and 100.
     */
    public void checkForUpdates(final Activity activity) {

        JSONObject issueObject = null;

        try {
            Log.i("Update Log", "Checking for updates");
            URL url = new URL(activity.getString(R.string.issue_file_url));
            InputStream is = new BufferedInputStream(url.openStream());
            issueObject = IssueUpdate.getInstance(context).getJSONFromIS(is);

        } catch (final Exception e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Unable to retrieve updates.", Toast.LENGTH_SHORT).show();
                }
            });
            Log.e("Update Log", "Error downloading issue.json " + e.toString(), e);
        }

        IssueUpdate.getInstance(context).setIssueJson(issueObject);
        IssueInfo newIssueInfo = IssueUpdate.getInstance(context).parsingJSONInfo();

        try {
            if (issueInfo == null || (issueInfo.getNumber() < newIssueInfo.getNumber())) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.updateFound.setText("A new update is available... ");
                        Loading.updateBar.setProgress(20);
                    }
                });
                Log.i("Update Log", "A new update is available");

                // The new issue is adopted in memory here, but issue_file keeps its earlier
                // content until every section has been written below.
                issueInfo = newIssueInfo;
                try {
                    Log.i("Update Log", "Downloading the available chefs.");
                    URL url = new URL(activity.getString(R.string.chefs_file_url));
                    InputStream is = new BufferedInputStream(url.openStream());
                    // Chefs come first because recipes look them up through getChef. If the stream
                    // cannot be opened the current chefs stay; once parsing starts, chefList is
                    // replaced, so a parse error leaves it empty or partial.
                    IssueUpdate.getInstance(context).parsingChefsJSON(is);
                    FilesUtils.writeObjectToMemory("chef_file", new ChefSavedObject(chefList));

                } catch (Exception e) {
                    Log.e("Buffer Error", "Error downloading chefs.json " + e.toString(), e);
                }
                try{
                    Log.i("Update Log", "Downloading the available products.");
                    URL url = new URL(activity.getString(R.string.products_file_url));
                    InputStream is = new BufferedInputStream(url.openStream());
                    // Downloaded products are merged into the map before offers, themes and
                    // recipes resolve product ids against it.
                    refreshProductsJson(is);
                    FilesUtils.writeObjectToMemory("product_file", new ProductsSavedObject(new ArrayList<>(products.values())));
                } catch (Exception e) {
                    Log.e(TAG, "Error downloading products.json " + e.toString(), e);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.specialOffersStatus.setText("Creating the special offers section... ");
                        Loading.updateBar.setProgress(40);
                    }
                });
                Log.i("Update Log", "Creating the special offers section.");

                // A fresh empty list makes every category parse. Its threads may still be running
                // when the write below and the later steps happen.
                IssueUpdate.getInstance(context).parseJSONOffers(new ArrayList<OfferObject>());
                synchronized (offerList) {
                    FilesUtils.writeObjectToMemory("offer_file", new OfferSavedObject(offerList));
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.themeStatus.setText("Creating the themes section... ");
                        Loading.updateBar.setProgress(60);
                    }
                });
                Log.e("Update Log", "Creating the themes section.");

                // The held list is passed in, so parsing starts at its current size and only
                // themes beyond those already held are added.
                IssueUpdate.getInstance(context).parsingJSONTheme(themeList);
                FilesUtils.writeObjectToMemory("theme_file", new ThemeSavedObject(themeList));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.recipeStatus.setText("Creating the recipes section... ");
                        Loading.updateBar.setProgress(80);
                    }
                });
                Log.e("Update Log", "Creating the recipes section.");

                // As with themes, only recipes past the current size of recipeList are parsed and
                // appended.
                IssueUpdate.getInstance(context).parsingJSONRecipe(recipeList);
                FilesUtils.writeObjectToMemory("rec_file", new RecipeSavedObject(recipeList));

                Log.e("Update Log", "Writing issueInfo to memory.");
                FilesUtils.writeObjectToMemory("issue_file", issueInfo);

                // Wait until all pending image downloads have finished
                while (DownloadImageAsyncTask.getAsyncTaskCounter().get() > 0) {
                    try {
                        // Polls every 200 ms. An interrupt is swallowed and polling goes on until
                        // the counter reaches zero.
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        // Nothing
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.updateStatus.setText("Updates Successfully Completed. ");
                        Loading.updateBar.setProgress(100);
                    }
                });
                Log.e("Update Log", "Updates finished");
                activity.finish();
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.updateFound.setText("No updates available... ");
                        Loading.updateBar.setProgress(100);
                    }
                });
                Log.e(TAG, "No Updates");
                activity.finish();
            }
        } catch (Exception e) {
            // Anything thrown inside this block skips activity.finish().
            Log.e(TAG, "Error downloading issue.json " + e.getMessage(), e);
        }
    }

    /**
     * Each entry is parsed on its own, so a malformed one is logged and skipped while the rest
     * still load. For example, an entry whose id is "12" is stored under key 12, replacing any
     * product already held there.
     */
    private void postProcessProductsJson(JSONArray list) {
        for (int i = 0; i < list.length(); i++) {
            try {
                JSONObject prod = list.getJSONObject(i);
                int id = Integer.parseInt(prod.getString("id"));
                String name = prod.getString("name");
                double oldP = Double.parseDouble(prod.getString("oldPrice"));
                double newP = Double.parseDouble(prod.getString("newPrice"));
                String url = prod.getString("imageUrl");

                products.put(id, new ProductObject(context, id, oldP, newP, url, name));
            }
            catch(Exception e) {
                Log.w(TAG, "Unable to parse object at index [" + i + "]", e);
            }
        }
    }

    /**
     * chefId is used as a position in chefList, not matched against a chef's own id. With three
     * chefs, 0 to 2 return entries, while 3 or more logs a warning and returns null.
     */
    public static ChefObject getChef(int chefId) {

        if(chefList == null) {
            throw new IllegalStateException("Chefs have not been inititialised");
        }
        ChefObject object = null;
        if(!chefList.isEmpty() && chefList.size() > chefId) {
            object = chefList.get(chefId);
        }
        else {
            Log.w(TAG, "Unable to find chef with id [" + chefId + "]");
        }
        return object;
    }

    /**
     * Returns null for an id not in products. Themes and recipes store that null in their product
     * lists as is.
     */
    public static ProductObject getProduct(int prodId) {
        ProductObject object = products.get(prodId);
        return object;
    }

    /**
     * Loads the products on first use, or whenever the map is empty.
     */
    public Map<Integer, ProductObject> getAllProducts() {
        if (products == null || products.isEmpty()) {
            loadProducts();
        }

        return products;
    }

    /**
     * Makes sure products and offers are loaded, then collects every offer's products into a map
     * by id. A product that appears in several offers is kept once, and null entries left by
     * unknown ids are skipped. Offers still being parsed on background threads are missing from
     * the result.
     */
    public Map<Integer, ProductObject> getSpecialOffersProducts() {
        if (products == null || products.isEmpty()) {
            loadProducts();
        }

        if(offerList == null || offerList.isEmpty()) {
            loadOffers();
        }

        Map<Integer, ProductObject> offersProducts = new HashMap<>();
        for(OfferObject offer : offerList) {
            for(ProductObject product : offer.getProductList()) {
                if (product != null) {
                    offersProducts.put(product.getId(), product);
                }
            }
        }

        return offersProducts;
    }
}
