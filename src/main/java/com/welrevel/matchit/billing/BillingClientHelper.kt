package com.welrevel.matchit.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The app's one door to Play billing. It observes the process lifecycle: on its onCreate it
 * connects to the store and loads the details of the in-app product [UNLOCK_LEVELS], then tells
 * its [BillingStatusListener] that billing is ready. Every store answer, and so every listener
 * call, arrives on the main thread.
 *
 * The instance is made while the Application object is being constructed, before its base
 * context is attached, so the constructor only keeps the context; it is used from onCreate on.
 */
class BillingClientHelper private constructor(private val context: Context) : DefaultLifecycleObserver {

    private var billingClient: BillingClient? = null
    private var billingStatusListener: BillingStatusListener? = null

    /** Product details by product id, as last loaded from the store. */
    private val productDetailsById = HashMap<String, ProductDetails>()

    /** Hears how each purchase flow ends; purchases that completed go to the listener. */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    billingStatusListener?.onProductPurchased(purchase)
                }
            }
        } else {
            Log.d(TAG, "Purchase flow ended: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (billingClient != null) return
        val client = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    loadProductDetails(client)
                } else {
                    Log.w(TAG, "Billing setup failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected")
            }
        })
    }

    private fun loadProductDetails(client: BillingClient) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(UNLOCK_LEVELS)
            .setProductType(ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                for (details in productDetailsList) {
                    productDetailsById[details.productId] = details
                }
            } else {
                Log.w(TAG, "Product details query failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
            // The connection is made; purchases can be queried even when no details came back.
            billingStatusListener?.onBillingInitSuccess()
        }
    }

    fun setBillingStatusListener(listener: BillingStatusListener) {
        billingStatusListener = listener
    }

    /** The cached details of [productId], or null when the store has not given them. */
    fun getSkuDetails(productId: String): ProductDetails? = productDetailsById[productId]

    /** The formatted one-time price of [productId], or null when its details are not cached. */
    fun getInAppProductPrice(productId: String): String? =
        productDetailsById[productId]?.oneTimePurchaseOfferDetails?.formattedPrice

    /**
     * Starts the store's purchase flow for [productId]. Does nothing while its details are not
     * cached. The outcome reaches the listener's onProductPurchased when the purchase completes.
     */
    fun buy(activity: Activity, productId: String) {
        val details = productDetailsById[productId] ?: return
        val client = billingClient ?: return
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        val launched = client.launchBillingFlow(activity, flowParams)
        if (launched.responseCode != BillingResponseCode.OK) {
            Log.w(TAG, "Purchase flow not launched: ${launched.responseCode} ${launched.debugMessage}")
        }
    }

    /**
     * The user's owned in-app purchases, as the store answers them. Called once billing is
     * ready; the answer comes later on the main thread, so a Java caller's continuation is
     * always resumed.
     */
    suspend fun isPurchased(): PurchasesResult = suspendCoroutine { continuation ->
        billingClient!!.queryPurchasesAsync(inAppPurchasesParams()) { billingResult, purchases ->
            continuation.resume(PurchasesResult(billingResult, purchases))
        }
    }

    /**
     * Consumes the owned purchase of [productId], so it can be bought again. When nothing of it
     * is owned, nothing happens. [onConsumed], when given, runs on the main thread after the store
     * confirms the consume, and only then; Java sees both consume(String) and
     * consume(String, Runnable).
     */
    @JvmOverloads
    fun consume(productId: String, onConsumed: Runnable? = null) {
        val client = billingClient ?: return
        client.queryPurchasesAsync(inAppPurchasesParams()) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.w(TAG, "Purchases query failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
                return@queryPurchasesAsync
            }
            purchases
                .filter { productId in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { purchase ->
                    val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    client.consumeAsync(params) { consumeResult, _ ->
                        if (consumeResult.responseCode == BillingResponseCode.OK) {
                            onConsumed?.run()
                        } else {
                            Log.w(TAG, "Consume failed: ${consumeResult.responseCode} ${consumeResult.debugMessage}")
                        }
                    }
                }
        }
    }

    private fun inAppPurchasesParams(): QueryPurchasesParams =
        QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()

    companion object {
        private const val TAG = "BillingClientHelper"
        private const val UNLOCK_LEVELS = "unlocklevels"

        private var instance: BillingClientHelper? = null

        /** The process's one helper; it keeps [context] and does not use it until onCreate. */
        @Synchronized
        fun getInstance(context: Context): BillingClientHelper =
            instance ?: BillingClientHelper(context).also { instance = it }
    }
}
