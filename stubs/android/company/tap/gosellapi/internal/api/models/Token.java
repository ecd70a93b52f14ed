// Stand-in for the Tap goSell SDK (billing; no payment service here): a card token.
package company.tap.gosellapi.internal.api.models;

public class Token {
    private final Charge.Card card = new Charge.Card();

    public Charge.Card getCard() { return card; }
}
