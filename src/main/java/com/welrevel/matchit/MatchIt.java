package com.welrevel.matchit;

import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.android.billingclient.api.Purchase;
import com.welrevel.matchit.billing.BillingClientHelper;
import com.welrevel.matchit.billing.BillingStatusListener;

import java.util.Locale;
import java.util.Objects;

public class MatchIt extends MultiDexApplication implements BillingStatusListener {
    private static MatchIt instance;
    private TextToSpeech textToSpeech;
    /**
     * Created while the application object is constructed, before onCreate runs.
     */
    BillingClientHelper billingClientHelper = BillingClientHelper.Companion.getInstance(this);
    boolean isPurchased = false, isBillingInitialise = false;
    BillingStatusListener billingStatusListener = null;

    public void setBillingStatusListener(BillingStatusListener billingStatusListener) {
        this.billingStatusListener = billingStatusListener;
    }

    public static MatchIt getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(billingClientHelper);
        billingClientHelper.setBillingStatusListener(this);


        // Initialisation is asynchronous. Until the callback runs, getTextToSpeech returns an engine
        // whose speed and language are not yet set. A rate of 0.8 is slower than the normal 1.0.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {

                textToSpeech.setSpeechRate(0.8f);
                textToSpeech.setLanguage(Locale.US);
            }
        });
        PreferenceManager.init(this);
        DatabaseHelper.getInstance(this).createDataBase();
    }


    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    @Override
    public void onBillingInitSuccess() {
        // The flags are set when the query completes. Only the first product of the first purchase
        // is compared; with no purchase nothing is unlocked.
        billingClientHelper.isPurchased(new CoroutineJava().getContinuation((purchasesResult, throwable) -> {
            isBillingInitialise = true;
            isPurchased = !purchasesResult.getPurchasesList().isEmpty()
                    && Objects.equals(purchasesResult.getPurchasesList().get(0).getProducts().get(0), "unlocklevels");
        }));

        // No screen listens until BrowseActivity registers. Listeners may hear of success before
        // isPurchased is updated.
        if (billingStatusListener != null) {
            billingStatusListener.onBillingInitSuccess();
        }
    }

    @Override
    public void onProductPurchased(@NonNull Purchase purchase) {
        // Buying any other product sets isPurchased back to false.
        isPurchased = purchase.getProducts().get(0).equals("unlocklevels");
        billingStatusListener.onProductPurchased(purchase);
    }
}
