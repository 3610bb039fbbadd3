/*
 * Shows the offered products. It takes the map of offered products from the shared handler, turns
 * its values into a product array and binds that array to the list through
 * SpecialOfferProductAdapter. FrontActivity must have set issueHandler first, or this throws.
 */
package gs.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import gs.product.ProductObject;
import gs.product.SpecialOfferProductAdapter;

/**
 * Lists every product on offer in the current issue once, with both prices.
 */
public class SpecialOffersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.products_list);

		ListView productsList = (ListView) findViewById(R.id.productsList);
		// The map is keyed by product id, so a product that two offers share becomes one row.
		productsList.setAdapter(new SpecialOfferProductAdapter(this,
				ProductObject.constructProductsArray(FrontActivity.issueHandler.getSpecialOffersProducts().values())));
	}
}
