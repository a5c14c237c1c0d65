package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for Google Play's in-app billing, which can't be had here. It takes every purchase
 * request and answers at once that nothing was paid. Only a test's own call to setPaidForTest
 * makes it answer paid.
 */
public class BillingService {
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private static boolean paid = false;

    /** For tests only. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) {
        listener.onPurchaseFinished(sku, paid);
    }
}
