// Stand-in for the Tap goSell SDK (billing; no payment service here): a phone number.
package company.tap.gosellapi.internal.api.models;

public class PhoneNumber {
    private final String countryCode, number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    public String getCountryCode() { return countryCode; }
    public String getNumber() { return number; }
}
