package com.welrevel.matchit.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

/**
 * Hears what {@link BillingClientHelper} learns from the store: that billing is ready (the
 * connection is made and the product details are loaded), and each purchase that completes.
 * Both are called on the main thread.
 */
public interface BillingStatusListener {
    void onBillingInitSuccess();

    void onProductPurchased(@NonNull Purchase purchase);
}
