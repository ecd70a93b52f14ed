// Stand-in for the Tap goSell SDK (billing; no payment service here): the paying customer and its builder.
package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.PhoneNumber;

public class Customer {
    private final CustomerBuilder builder;

    private Customer(CustomerBuilder builder) { this.builder = builder; }

    public String getIdentifier() { return builder.id; }
    public String getEmail() { return builder.email; }

    public static class CustomerBuilder {
        private final String id;
        private String firstName, middleName, lastName, email, metadata;
        private PhoneNumber phone;

        public CustomerBuilder(String id) { this.id = id; }
        public CustomerBuilder firstName(String v) { firstName = v; return this; }
        public CustomerBuilder middleName(String v) { middleName = v; return this; }
        public CustomerBuilder lastName(String v) { lastName = v; return this; }
        public CustomerBuilder email(String v) { email = v; return this; }
        public CustomerBuilder metadata(String v) { metadata = v; return this; }
        public CustomerBuilder phone(PhoneNumber v) { phone = v; return this; }
        public Customer build() { return new Customer(this); }
    }
}
