// Stand-in for the Tap goSell SDK (billing; no payment service here): the merchant's references of a payment.
package company.tap.gosellapi.open.models;

public class Reference {
    private final String acquirer, gateway, payment, track, transaction, order;

    public Reference(String acquirer, String gateway, String payment, String track, String transaction, String order) {
        this.acquirer = acquirer;
        this.gateway = gateway;
        this.payment = payment;
        this.track = track;
        this.transaction = transaction;
        this.order = order;
    }

    public String getPayment() { return payment; }
    public String getTransaction() { return transaction; }
    public String getOrder() { return order; }
}
