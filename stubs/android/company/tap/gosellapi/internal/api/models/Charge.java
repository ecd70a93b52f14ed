// Stand-in for the Tap goSell SDK (billing; no payment service here): a charge, with only the getters the app reads.
package company.tap.gosellapi.internal.api.models;

import company.tap.gosellapi.open.models.Reference;

import java.math.BigDecimal;

/**
 * Holds only what the constructor is given; status is reused as the response code, and the message
 * serves as both the description and the response message.
 */
public class Charge {
    private final String id, status, description;
    private final BigDecimal amount;
    private final Response response;
    private final Reference reference;
    private final Transaction transaction;
    private final Source source = new Source();

    public Charge(String id, String status, BigDecimal amount, String message, Reference reference, long created) {
        this.id = id;
        this.status = status;
        this.description = message;
        this.amount = amount;
        this.response = new Response(status, message);
        this.reference = reference;
        this.transaction = new Transaction(created, reference);
    }

    public String getId() { return id; }
    public String getStatus() { return status; }
    public String getDescription() { return description; }
    public BigDecimal getAmount() { return amount; }
    public Response getResponse() { return response; }
    public Reference getReference() { return reference; }
    public Transaction getTransaction() { return transaction; }
    public Source getSource() { return source; }
    /** No card was charged. */
    public Card getCard() { return null; }
    /**
     * Returns null, like getCard, so callers must check for null before reading acquirer fields.
     */
    public Acquirer getAcquirer() { return null; }

    public static class Response {
        private final String code, message;
        Response(String code, String message) { this.code = code; this.message = message; }
        public String getCode() { return code; }
        public String getMessage() { return message; }
    }

    public static class Card {
        public String getFirstSix() { return ""; }
        public String getLastFour() { return ""; }
        public String getLast4() { return ""; }
        public String getObject() { return "card"; }
        public String getBrand() { return ""; }
        public String getFingerprint() { return ""; }
        public String getFunding() { return ""; }
        public String getId() { return ""; }
        public String getName() { return ""; }
        public String getAddress() { return ""; }
        public int getExpirationMonth() { return 0; }
        public int getExpirationYear() { return 0; }
    }

    public static class Acquirer {
        public String getId() { return ""; }
        public Response getResponse() { return new Response("", ""); }
    }

    public static class Source {
        public String getId() { return ""; }
        public String getChannel() { return ""; }
        public String getObject() { return "source"; }
        public String getType() { return ""; }
        public String getPaymentType() { return ""; }
        public String getPaymentMethodStringValue() { return ""; }
    }

    public static class Transaction {
        private final long created;
        private final Reference order;
        Transaction(long created, Reference order) { this.created = created; this.order = order; }
        public long getCreated() { return created; }
        /**
         * Builds a new Order on every call; a null reference gives an empty order reference.
         */
        public Order getOrder() { return new Order(order == null ? "" : order.getOrder()); }
    }

    public static class Order {
        private final String reference;
        Order(String reference) { this.reference = reference; }
        public String getReference() { return reference; }
    }
}
