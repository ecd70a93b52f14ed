// Stand-in for the Tap goSell SDK (billing; no payment service here): an authorization (a charge that holds the amount).
package company.tap.gosellapi.internal.api.models;

import company.tap.gosellapi.open.models.Reference;

import java.math.BigDecimal;

public class Authorize extends Charge {
    public Authorize(String id, String status, BigDecimal amount, String message, Reference reference, long created) {
        super(id, status, amount, message, reference, created);
    }
}
