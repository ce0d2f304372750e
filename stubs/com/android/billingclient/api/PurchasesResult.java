// Stand-in for Google Play Billing's PurchasesResult, written for this project.
// It answers as an unpaid store: no product details, no purchases, and purchase flows that
// end USER_CANCELED, until a test offers a product through BillingClient.offerForTest.

package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/** The answer of a purchases query: its result code and the purchases the user owns. */
public final class PurchasesResult {
    private final BillingResult billingResult;
    private final List<Purchase> purchasesList;

    public PurchasesResult(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    @NonNull
    public BillingResult getBillingResult() {
        return billingResult;
    }

    @NonNull
    public List<Purchase> getPurchasesList() {
        return purchasesList;
    }

    @NonNull
    @Override
    public String toString() {
        return "PurchasesResult{billingResult=" + billingResult + ", purchasesList=" + purchasesList + "}";
    }
}
