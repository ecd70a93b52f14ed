// Stand-in for the Tap goSell SDK (billing; no payment service here): a saved card, with only the getters the app reads.
package company.tap.gosellapi.internal.api.models;

import company.tap.gosellapi.open.models.Reference;

import java.math.BigDecimal;

public class SaveCard extends Charge {
    public SaveCard(String id, String status, BigDecimal amount, String message, Reference reference, long created) {
        super(id, status, amount, message, reference, created);
    }

    public CardIssuer getCardIssuer() { return new CardIssuer(); }

    public static class CardIssuer {
        public String getId() { return ""; }
        public String getName() { return ""; }
    }
}
