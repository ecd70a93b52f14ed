// Stand-in for the Tap goSell SDK (billing; no payment service here): a currency code.
package company.tap.gosellapi.open.models;

public class TapCurrency {
    private final String isoCode;

    public TapCurrency(String isoCode) { this.isoCode = isoCode; }

    public String getIsoCode() { return isoCode; }
}
