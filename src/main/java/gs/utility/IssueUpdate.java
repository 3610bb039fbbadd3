/*
 * Parses issue, chef, product, offer, theme and recipe JSON and publishes the results into
 * IssueHandler's static fields. One shared instance holds the current issue JSON, set from the
 * bundled resource by loadIssueJSON or from a download by setIssueJson. parsingJSONInfo and the
 * offer, theme and recipe parsers all read it, so one of those setters must run first. Parse
 * errors are caught and printed rather than thrown, so callers get defaults, nulls or partial
 * lists, and offer parsing runs one thread per category.
 */
package gs.utility;

import android.content.Context;
import android.util.Log;

import gs.main.R;
import gs.product.ProductObject;
import gs.recipes.RecipeObject;
import gs.special_offers.OfferObject;
import gs.themes.ThemeObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IssueUpdate {

    private final static String TAG = "IssueUpdate";

    private static IssueUpdate instance;

    /**
     * jObj and json keep their values between calls. If reading a stream fails, the previous text
     * is parsed again, and if parsing fails the previous object is returned; before any success
     * the result is null.
     */
    private JSONObject jObj = null;
    private String json = "";
    private JSONObject issueJSON;
    private Context context;

    private IssueUpdate(Context context) {
        this.context = context;
    }

    /**
     * The context is stored only on first creation; loadIssueJSON can replace it later.
     */
    public static IssueUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new IssueUpdate(context);
        }
        return instance;
    }

    /**
     * Loads the bundled issue resource into issueJSON, replacing any downloaded one, and adopts
     * the given context for objects created afterwards.
     */
    public void loadIssueJSON(Context activity) {
        this.context = activity;
        InputStream is = activity.getResources().openRawResource(R.raw.issue);
        issueJSON = getJSONFromIS(is);
    }

    public void setIssueJson(JSONObject issueJSON) {
        this.issueJSON = issueJSON;
    }

    /**
     * Reads the stream as ISO-8859-1 and joins its lines without separators, then closes the
     * stream even on failure. Dropping the line breaks is harmless between JSON tokens.
     */
    public JSONObject getJSONFromIS(InputStream is) {

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            json = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString(), e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // ignored
            }
        }

        try {
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString(), e);
        }

        return jObj;

    }

    /**
     * Returns null when the "products" key is missing or the JSON cannot be read or parsed.
     */
    public JSONArray parsingProductsJSON(InputStream is) {
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = this.getJSONFromIS(is);
            jsonArray = jsonObject.getJSONArray("products");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Replaces IssueHandler.chefList with a new list before parsing, so a failure leaves it empty
     * or holding the chefs read before the error. Each chef ends up at its array position, which
     * is the key getChef uses.
     */
    public void parsingChefsJSON(InputStream is) {

        IssueHandler.chefList = new ArrayList<>();

        try {
            JSONObject jsonObject = this.getJSONFromIS(is);
            JSONArray chefJSONList = jsonObject.getJSONArray("chefs");

            for (int i = 0; i < chefJSONList.length(); i++) {
                JSONObject chef = chefJSONList.getJSONObject(i);
                int id = Integer.parseInt(chef.getString("id"));
                String name = chef.getString("name");
                String url = chef.getString("imageUrl");

                IssueHandler.chefList.add(new ChefObject(context, id, name, url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always returns an IssueInfo. Fields not reached before an exception keep 0 or null, so a
     * missing or unparseable issue JSON yields number 0 with a null PDF list. PDFs are inserted at
     * the front, which reverses the JSON order: entries A, B, C come out as C, B, A. Each
     * PDFObject starts its image download when it is created.
     */
    public IssueInfo parsingJSONInfo() {
        int id = 0;
        long validFrom = 0L;
        long validTo = 0L;
        ArrayList<PDFObject> pdfList = null;

        try {
            JSONObject jsonObject = issueJSON.getJSONObject("metadata");

            id = Integer.parseInt(jsonObject.getString("issueNo"));

            validFrom = Long.parseLong(jsonObject.getString("validFrom"));

            validTo = Long.parseLong(jsonObject.getString("validTo"));

            JSONArray jsonArray = jsonObject.getJSONArray("pdfs");
            pdfList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                String date = o.getString("date");
                String link = o.getString("link");
                String url = o.getString("imageUrl");

                PDFObject pdf = new PDFObject(date, link, url);

                pdfList.add(0, pdf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new IssueInfo(id, validFrom, validTo, pdfList);
    }

    /**
     * Appends recipes starting at the list's current size, treating the entries already held as
     * the first JSON entries: with 2 held and 5 in the JSON, indices 2 to 4 are added. Products
     * and chefs are resolved through IssueHandler, so both must be loaded first. An exception
     * stops the loop and skips the publish step, although additions made to a list that is already
     * IssueHandler.recipeList stay visible.
     */
    public void parsingJSONRecipe(final ArrayList<RecipeObject> recipeList) {
        try {
            if (issueJSON != null) {
                JSONArray jsonArray = issueJSON.getJSONArray("recipe");
                for (int i = recipeList.size(); i < jsonArray.length(); i++) {

                    JSONObject o = jsonArray.getJSONObject(i);
                    String name = o.getString("name");
                    int serve = Integer.parseInt(o.getString("serves"));

                    ArrayList<String> ingList = new ArrayList<>();
                    JSONArray ingJSONList = o.getJSONArray("ingredients");
                    for (int j = 0; j < ingJSONList.length(); j++) {
                        ingList.add(ingJSONList.getString(j));
                    }

                    ArrayList<ProductObject> prodRecList = new ArrayList<>();
                    JSONArray prodIdList = o.getJSONArray("products");

                    for (int j = 0; j < prodIdList.length(); j++) {

                        int prodID = prodIdList.getInt(j);
                        prodRecList.add(IssueHandler.getProduct(prodID));
                    }

                    ArrayList<String> methodList = new ArrayList<>();
                    JSONArray methodJSONList = o.getJSONArray("method");
                    for (int j = 0; j < methodJSONList.length(); j++) {
                        methodList.add((String) methodJSONList.get(j));
                    }

                    int chefid = Integer.parseInt(o.getString("chefId"));
                    ChefObject recChef = IssueHandler.getChef(chefid);

                    String url = o.getString("imageUrl");

                    recipeList.add(new RecipeObject(context, name, serve, url, ingList, prodRecList, methodList, recChef));
                }

                IssueHandler.recipeList = recipeList;
            } else {
                Log.w(TAG, "Unable to read issueJSON: Unavailable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsing starts at the list's current size, as for recipes, but each new theme is inserted at
     * the front. With nothing held and JSON themes T0, T1, T2, the list becomes T2, T1, T0.
     */
    public void parsingJSONTheme(final ArrayList<ThemeObject> themeList) {
        try {

            JSONArray jsonArray = issueJSON.getJSONArray("themes");
            for (int i = themeList.size(); i < jsonArray.length(); i++) {

                JSONObject o = jsonArray.getJSONObject(i);

                String name = o.getString("name");

                ArrayList<String> infoList = new ArrayList<>();
                JSONArray infoJSONList = o.getJSONArray("contents");
                for (int j = 0; j < infoJSONList.length(); j++) {
                    infoList.add((String) infoJSONList.get(j));
                }

                String url = o.getString("imageUrl");

                ArrayList<ProductObject> prodThemeList = new ArrayList<>();
                JSONArray prodIdList = o.getJSONArray("products");
                for (int j = 0; j < prodIdList.length(); j++) {

                    // The raw value is cast, so product ids must be JSON integers; any other value
                    // throws and ends the theme parse.
                    int prodID = (Integer) prodIdList.get(j);
                    prodThemeList.add(IssueHandler.getProduct(prodID));
                }

                themeList.add(0, new ThemeObject(context, name, infoList, url, prodThemeList));
            }
            IssueHandler.themeList = themeList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one thread per category from the list's current size onward and returns without
     * waiting. Threads add offers in the order they finish, so offer order can differ from JSON
     * order. A category that fails to parse is logged and skipped, but its thread still runs the
     * final block below.
     */
    public void parseJSONOffers(final ArrayList<OfferObject> offerList) {
        try {
            JSONArray jsonArray = issueJSON.getJSONArray("categories");

            Log.e("Offer Log", "OfferList size" + offerList.size());
            Log.e("Offer Log", "jsonArray size" + jsonArray.length());

            for (int i = offerList.size(); i < jsonArray.length(); i++) {
                // Declared final so the anonymous thread can capture the category object.
                final JSONObject o = jsonArray.getJSONObject(i);
                Thread offerThread = new Thread() {

                    @Override
                    public void run() {

                        Log.e("Offer Log", "Starting thread");

                        try {
                            int catID = Integer.parseInt(o.getString("id"));
                            String name = o.getString("name");
                            int scheme = Integer.parseInt(o.getString("schemeId"));

                            ArrayList<ProductObject> prodCatList = new ArrayList<>();
                            JSONArray prodIdList = o.getJSONArray("products");
                            for (int j = 0; j < prodIdList.length(); j++) {
                                // Ids must be JSON integers for the cast. An unknown id adds null,
                                // which getSpecialOffersProducts later skips.
                                int prodID = (Integer) prodIdList.get(j);
                                prodCatList.add(IssueHandler.getProduct(prodID));
                            }

                            synchronized (offerList) {
                                offerList.add(new OfferObject(catID, name, scheme, prodCatList));
                            }
                        } catch (Exception ex) {
                            Log.e("IssueUpdate", "Exception while creating offer list " + ex.toString());
                        }
                        Log.e("Offer Log", "Ending thread");
                        // Every thread reassigns offerList and rewrites offer_file with the list
                        // as it stands when that thread ends. The list is locked while it is
                        // changed or written, since the other threads add to it too.
                        synchronized (offerList) {
                            IssueHandler.offerList = offerList;
                            FilesUtils.writeObjectToMemory("offer_file", new OfferSavedObject(offerList));
                        }
                    }
                };
                offerThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
