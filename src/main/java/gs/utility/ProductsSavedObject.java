/*
 * Wraps a ProductObject list in one Serializable object so the whole list can be saved and
 * restored as a unit.
 */
package gs.utility;

import gs.product.ProductObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductsSavedObject implements Serializable {
	private ArrayList<ProductObject> prodList;
	/**
	 * A fixed ID keeps previously saved streams readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = -3294768530242453036L;

	public ProductsSavedObject(ArrayList<ProductObject> prodList) {
		this.prodList = prodList;
	}

	public ArrayList<ProductObject> getProdList() {
		return prodList;
	}

	public void setProdList(ArrayList<ProductObject> prodList) {
		this.prodList = prodList;
	}

}
