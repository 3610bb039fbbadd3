/*
 * Serializable holder that saves a list of offers as offer_file and returns it when read back. It
 * keeps the given list itself, not a copy.
 */
package gs.utility;

import gs.special_offers.OfferObject;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferSavedObject implements Serializable{
    
    private ArrayList<OfferObject> offerList;

    public OfferSavedObject(ArrayList<OfferObject> offerList) {
        super();
        this.offerList = offerList;
    }

    public ArrayList<OfferObject> getOfferList() {
        return offerList;
    }

    public void setOfferList(ArrayList<OfferObject> offerList) {
        this.offerList = offerList;
    }

}
