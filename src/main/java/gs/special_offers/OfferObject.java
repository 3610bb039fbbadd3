/*
 * Serializable holder for one offer: an id, a name, an integer scheme and a list of products. All
 * four are set in the constructor and each can be replaced through its setter.
 */
package gs.special_offers;

import gs.product.ProductObject;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferObject implements Serializable {
	
	
	private static final long serialVersionUID = -8036489472281725878L;
	private int id;
	private String name;
	private int scheme;
	private ArrayList<ProductObject> productList;
	
	public OfferObject(int id, String name, int scheme, ArrayList<ProductObject> productList) {
		this.id = id;
		this.name = name;
		this.scheme = scheme;
		// The list reference is stored as passed, not copied, so the caller and getProductList
		// share and can both change the same ArrayList.
		this.productList = productList;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getScheme() {
		return scheme;
	}
	public void setScheme(int scheme) {
		this.scheme = scheme;
	}
	public ArrayList<ProductObject> getProductList() {
		return productList;
	}
	public void setProductList(ArrayList<ProductObject> productList) {
		this.productList = productList;
	}
	
		
}
