// Stand-in for Google Play Billing's QueryPurchasesParams, written for this project.
// It answers as an unpaid store: no product details, no purchases, and purchase flows that
// end USER_CANCELED, until a test offers a product through BillingClient.offerForTest.

package com.android.billingclient.api;

import androidx.annotation.NonNull;

/** Which kind of product a purchases query lists. */
public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    String getProductType() {
        return productType;
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        /** One of {@link BillingClient.ProductType}. */
        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        @NonNull
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
