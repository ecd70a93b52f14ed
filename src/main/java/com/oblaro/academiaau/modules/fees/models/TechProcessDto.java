/*
 * Carries the settings and payer details for one gateway checkout as twelve mutable string
 * properties, filled through setters and read back through getters. No method converts, validates
 * or links one property to another, so the text a setter receives is exactly what the matching
 * getter returns. Every property stays null until it is set. Because all of them are plain
 * strings, even the amount and the identifiers keep whatever formatting the caller gave them.
 */
package com.oblaro.academiaau.modules.fees.models;

/** The TechProcess (Paynimo) checkout settings of one payment: the gateway's dropdown values and the payer's details. */
public class TechProcessDto {
    private String publicKey;
    private String transactionType;
    private String transactionSubType;
    private String merchantIdentifier;
    private String paymentType;
    private String productId;
    private String consumerId;
    private String consumerEmailid;
    private String consumerMobileNumber;
    /**
     * Held as text rather than a number, so no rounding or arithmetic happens here; its decimal
     * format is whatever the caller stores.
     */
    private String amount;
    private String currencyType;
    private String orderId;

    /**
     * Plain accessors: null is accepted and returned as is, and setting a value twice keeps only
     * the last one.
     */
    public String getPublicKey() { return publicKey; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public String getTransactionType() { return transactionType; }
    public void setTransactionType(String transactionType) { this.transactionType = transactionType; }
    public String getTransactionSubType() { return transactionSubType; }
    public void setTransactionSubType(String transactionSubType) { this.transactionSubType = transactionSubType; }
    public String getMerchantIdentifier() { return merchantIdentifier; }
    public void setMerchantIdentifier(String merchantIdentifier) { this.merchantIdentifier = merchantIdentifier; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getConsumerId() { return consumerId; }
    public void setConsumerId(String consumerId) { this.consumerId = consumerId; }
    public String getConsumerEmailid() { return consumerEmailid; }
    public void setConsumerEmailid(String consumerEmailid) { this.consumerEmailid = consumerEmailid; }
    public String getConsumerMobileNumber() { return consumerMobileNumber; }
    public void setConsumerMobileNumber(String consumerMobileNumber) { this.consumerMobileNumber = consumerMobileNumber; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCurrencyType() { return currencyType; }
    public void setCurrencyType(String currencyType) { this.currencyType = currencyType; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
