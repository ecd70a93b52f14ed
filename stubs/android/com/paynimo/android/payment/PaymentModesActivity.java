// Stand-in for the Paynimo (TechProcess) checkout (billing; no payment service here): it pays nothing and returns the SDK's error result.
package com.paynimo.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Finishes as soon as it is created, returning RESULT_ERROR with an error code and description, so
 * no payment screen is shown and nothing is paid.
 */
public class PaymentModesActivity extends Activity {
    public static final int RESULT_ERROR = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_ERROR, new Intent().putExtra("error_code", "ERROR_PAYMENT_UNAVAILABLE")
                .putExtra("error_description", "Payment not completed: no payment service is available"));
        finish();
    }

    public static class Factory {
        public static Intent getAuthorizationIntent(Activity activity, boolean allowedMode) {
            return new Intent(activity, PaymentModesActivity.class);
        }
    }

    public static class Settings implements Parcelable {
        public static final Creator<Settings> CREATOR = new Creator<Settings>() {
            public Settings createFromParcel(Parcel in) { return new Settings(); }
            public Settings[] newArray(int size) { return new Settings[size]; }
        };

        public int describeContents() { return 0; }

        public void writeToParcel(Parcel dest, int flags) { }
    }
}
