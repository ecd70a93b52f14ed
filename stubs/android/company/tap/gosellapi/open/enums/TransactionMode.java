// Stand-in for the Tap goSell SDK (billing; no payment service here): the SDK's transaction modes.
package company.tap.gosellapi.open.enums;

public enum TransactionMode { PURCHASE, AUTHORIZE_CAPTURE, SAVE_CARD, TOKENIZE_CARD }
