// Stand-in for the Tap goSell SDK (billing; no payment service here): a started session never pays: it reports the payment as failed ("Declined").
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;

public class SDKSession {
    private SessionDelegate delegate;
    private BigDecimal amount = BigDecimal.ZERO;
    private Reference reference;

    public void addSessionDelegate(SessionDelegate delegate) { this.delegate = delegate; }
    public void instantiatePaymentDataSource() { }
    public void setTransactionCurrency(TapCurrency currency) { }
    public void setCustomer(Customer customer) { }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public void setPaymentType(String paymentType) { }
    public void isUserAllowedToSaveCard(boolean allowed) { }
    public void isRequires3DSecure(boolean requires) { }
    public void setPaymentReference(Reference reference) { this.reference = reference; }
    public void setPostURL(String postURL) { }
    public void setTransactionMode(TransactionMode mode) { }

    /**
     * Unlike the SDK, which opens its payment screen, this stub shows nothing and only posts
     * sessionIsStarting, sessionHasStarted and paymentFailed, with a DECLINED charge, to the main
     * thread.
     */
    public void start(Activity activity) {
        SessionDelegate d = delegate;
        Charge charge = new Charge("chg_" + System.currentTimeMillis(), "DECLINED", amount, "Declined", reference, System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(() -> {
            d.sessionIsStarting();
            d.sessionHasStarted();
            d.paymentFailed(charge);
        });
    }
}
