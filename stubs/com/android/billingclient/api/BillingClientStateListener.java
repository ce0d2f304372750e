// Stand-in for Google Play Billing's BillingClientStateListener, written for this project.
// It answers as an unpaid store: no product details, no purchases, and purchase flows that
// end USER_CANCELED, until a test offers a product through BillingClient.offerForTest.

package com.android.billingclient.api;

import androidx.annotation.NonNull;

/** Hears whether the connection to the store was made, and when it is lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
