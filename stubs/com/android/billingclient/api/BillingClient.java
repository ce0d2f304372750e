// Stand-in for Google Play Billing's BillingClient, written for this project.
// It answers as an unpaid store: no product details, no purchases, and purchase flows that
// end USER_CANCELED, until a test offers a product through BillingClient.offerForTest.

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The connection to the store. Like the real client it connects with OK and delivers every
 * answer later on the main looper, never inside the call that asked for it; calls made before
 * the connection is set up answer SERVICE_DISCONNECTED.
 *
 * <p>The store behind it is one per process, like a device's store account: it offers nothing
 * and owns nothing until a test calls {@link #offerForTest}, and {@link #resetForTest} empties it
 * again.
 */
public class BillingClient {

    /** Answer codes of billing calls; only those this stand-in gives. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Kinds of product; only one-time (in-app) products are sold here. */
    public @interface ProductType {
        String INAPP = "inapp";
    }

    // --- the store, one per process ---

    private static final Object STORE_LOCK = new Object();
    /** Offered product id to its formatted price. */
    private static final Map<String, String> offeredPrices = new LinkedHashMap<>();
    /** Offered products that the next launched flow for them buys. */
    private static final Set<String> buyableOnce = new HashSet<>();
    /** Owned purchases by purchase token, in buying order. */
    private static final Map<String, Purchase> ownedPurchases = new LinkedHashMap<>();
    private static int tokenCounter;

    /**
     * Test hook: the store offers {@code productId} at {@code formattedPrice} (its details become
     * known) and the next purchase flow launched for it buys it.
     */
    public static void offerForTest(@NonNull String productId, @NonNull String formattedPrice) {
        synchronized (STORE_LOCK) {
            offeredPrices.put(productId, formattedPrice);
            buyableOnce.add(productId);
        }
    }

    /** Test hook: the store forgets its offers and its owned purchases. */
    public static void resetForTest() {
        synchronized (STORE_LOCK) {
            offeredPrices.clear();
            buyableOnce.clear();
            ownedPurchases.clear();
        }
    }

    // --- the client ---

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
                                         @NonNull ProductDetailsResponseListener listener) {
        post(() -> {
            if (!ready) {
                listener.onProductDetailsResponse(disconnected(), Collections.emptyList());
                return;
            }
            List<ProductDetails> details = new ArrayList<>();
            synchronized (STORE_LOCK) {
                for (QueryProductDetailsParams.Product product : params.getProductList()) {
                    String price = offeredPrices.get(product.getProductId());
                    if (price != null && ProductType.INAPP.equals(product.getProductType())) {
                        details.add(new ProductDetails(product.getProductId(), price));
                    }
                }
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
        });
    }

    /**
     * Starts a purchase flow; the result returned says only that it started. How it ends reaches
     * the PurchasesUpdatedListener later: bought if the product was offered for the next flow,
     * ITEM_ALREADY_OWNED if it is owned, otherwise USER_CANCELED.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams detailsParams : params.getProductDetailsParamsList()) {
            productIds.add(detailsParams.getProductDetails().getProductId());
        }
        post(() -> {
            BillingResult result;
            List<Purchase> purchases = null;
            synchronized (STORE_LOCK) {
                if (productIds.isEmpty()) {
                    result = result(BillingResponseCode.USER_CANCELED, "Nothing to buy.");
                } else if (isOwned(productIds)) {
                    result = result(BillingResponseCode.ITEM_ALREADY_OWNED, "The product is owned already.");
                } else if (buyableOnce.containsAll(productIds)) {
                    buyableOnce.removeAll(productIds);
                    String token = "stand-in-token-" + (++tokenCounter) + "-" + String.join("-", productIds);
                    Purchase purchase = new Purchase(new ArrayList<>(productIds), token,
                            Purchase.PurchaseState.PURCHASED);
                    ownedPurchases.put(token, purchase);
                    purchases = Collections.singletonList(purchase);
                    result = result(BillingResponseCode.OK, "");
                } else {
                    result = result(BillingResponseCode.USER_CANCELED, "The stand-in store sold nothing.");
                }
            }
            if (purchasesUpdatedListener != null) {
                purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
                                    @NonNull PurchasesResponseListener listener) {
        post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList());
                return;
            }
            List<Purchase> purchases = new ArrayList<>();
            if (ProductType.INAPP.equals(params.getProductType())) {
                synchronized (STORE_LOCK) {
                    purchases.addAll(ownedPurchases.values());
                }
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
        });
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        post(() -> {
            if (!ready) {
                listener.onConsumeResponse(disconnected(), token);
                return;
            }
            boolean removed;
            synchronized (STORE_LOCK) {
                removed = token != null && ownedPurchases.remove(token) != null;
            }
            listener.onConsumeResponse(removed
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "No owned purchase has that token."), token);
        });
    }

    private static boolean isOwned(List<String> productIds) {
        for (Purchase purchase : ownedPurchases.values()) {
            for (String productId : productIds) {
                if (purchase.getProducts().contains(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "The client is not connected yet.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener purchasesUpdatedListener;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient(purchasesUpdatedListener);
        }
    }
}
