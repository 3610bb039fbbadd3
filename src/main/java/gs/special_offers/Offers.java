/*
 * Plain holder of an offer name and two colour strings in public fields; the empty constructor
 * leaves all three null.
 */
package gs.special_offers;

public class Offers {
	
	public String offerName;
	public String colorLove;
	public String colorCategory;
	
	public Offers() {
		
	}

	public Offers(String offerName, String colorLove, String colorCategory) {
		this.offerName = offerName;
		this.colorLove = colorLove;
		this.colorCategory = colorCategory;
	}

}
