// Stand-in for the Tap goSell SDK (billing; no payment service here): the customer's saved cards (none here).
package company.tap.gosellapi.open.models;

import java.util.ArrayList;
import java.util.List;

public class CardsList {
    public int getResponseCode() { return 0; }
    public boolean isHas_more() { return false; }
    public List<SavedCard> getCards() { return new ArrayList<>(); }

    public static class SavedCard {
        public String getBrandName() { return ""; }
    }
}
