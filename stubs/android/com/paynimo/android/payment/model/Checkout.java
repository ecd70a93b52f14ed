// Stand-in for the Paynimo (TechProcess) checkout model (billing): the request the app fills and the response getters it reads.
package com.paynimo.android.payment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects request fields in a map and cart items in a list, but nothing sends them anywhere;
 * getMerchantRequestPayload builds a new payload on each call that carries only the transaction
 * type and subtype.
 */
public class Checkout implements Serializable {
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<String[]> cartItems = new ArrayList<>();
    private final ResponsePayload merchantResponsePayload = new ResponsePayload();

    public void setMerchantIdentifier(String v) { values.put("merchantIdentifier", v); }
    public void setTransactionIdentifier(String v) { values.put("transactionIdentifier", v); }
    public void setTransactionReference(String v) { values.put("transactionReference", v); }
    public void setTransactionType(String v) { values.put("transactionType", v); }
    public void setTransactionSubType(String v) { values.put("transactionSubType", v); }
    public void setTransactionCurrency(String v) { values.put("transactionCurrency", v); }
    public void setTransactionAmount(String v) { values.put("transactionAmount", v); }
    public void setTransactionDateTime(String v) { values.put("transactionDateTime", v); }
    public void setConsumerIdentifier(String v) { values.put("consumerIdentifier", v); }
    public void setConsumerEmailID(String v) { values.put("consumerEmailID", v); }
    public void setConsumerMobileNumber(String v) { values.put("consumerMobileNumber", v); }
    public void setConsumerAccountNo(String v) { values.put("consumerAccountNo", v); }

    public void addCartItem(String productId, String amount, String surcharge, String discount, String skuCode,
                            String description, String providerId, String commissionAmount) {
        cartItems.add(new String[]{productId, amount, surcharge, discount, skuCode, description, providerId, commissionAmount});
    }

    public RequestPayload getMerchantRequestPayload() {
        return new RequestPayload(new Transaction(values.get("transactionType"), values.get("transactionSubType")));
    }

    public ResponsePayload getMerchantResponsePayload() { return merchantResponsePayload; }

    public static class RequestPayload implements Serializable {
        private final Transaction transaction;
        RequestPayload(Transaction transaction) { this.transaction = transaction; }
        public Transaction getTransaction() { return transaction; }
    }

    public static class Transaction implements Serializable {
        private final String type, subType;
        Transaction(String type, String subType) { this.type = type; this.subType = subType; }
        public String getType() { return type; }
        public String getSubType() { return subType; }
    }

    public static class ResponsePayload implements Serializable {
        private final PaymentMethod paymentMethod = new PaymentMethod();
        public PaymentMethod getPaymentMethod() { return paymentMethod; }
    }

    public static class PaymentMethod implements Serializable {
        private final PaymentTransaction paymentTransaction = new PaymentTransaction();
        public PaymentTransaction getPaymentTransaction() { return paymentTransaction; }
    }

    public static class PaymentTransaction implements Serializable {
        private final Instruction instruction = new Instruction();
        /**
         * Always an empty string in this stub, so it never matches a non-empty status code; in the
         * real SDK this comes from the payment response.
         */
        public String getStatusCode() { return ""; }
        public String getIdentifier() { return ""; }
        public Instruction getInstruction() { return instruction; }
    }

    public static class Instruction implements Serializable {
        public String getStatusCode() { return ""; }
    }
}
