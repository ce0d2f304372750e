/*
 * Lists the game categories and starts a game for the chosen one, offering an in-app purchase for
 * locked categories. onCreate registers this screen as the app-wide billing listener, takes the
 * billing helper from the MatchIt singleton, builds the purchase dialog, reads how many categories
 * are free and then builds the list. A tap plays the category when the unlock is owned or its
 * position is below the free count; otherwise it shows the dialog. A completed purchase redraws
 * the list so the lock overlays disappear.
 */
package com.welrevel.matchit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.welrevel.matchit.billing.BillingClientHelper;
import com.welrevel.matchit.billing.BillingStatusListener;
import com.welrevel.matchit.databinding.ActivityBrowseBinding;

import java.util.List;

public class BrowseActivity extends AppCompatActivity implements BillingStatusListener {
    /**
     * Preference key under which the last known price of the unlock product is cached.
     */
    private static final String PRICE_TEXT = "Product Price";
    private ActivityBrowseBinding binding;
    private List<String> categoryList;
    private DatabaseHelper db;
    private CategoryListAdapter adapter;
    private BillingClientHelper billingClientHelper;
    /**
     * Number of leading categories that can be played without a purchase, read from preferences
     * with a default of 3.
     */
    private int freeCount;
    private Dialog purchaseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MatchIt.getInstance().setBillingStatusListener(this);
        // Has to run before prepareDialog, which calls the billing helper to look up the product
        // details.
        initializeBilling();
        prepareDialog();
        freeCount = (int) PreferenceManager.getPref(getString(R.string.free_levels), 3);
        binding.ivBack.setOnClickListener(view -> finish());
        prepareData();
    }

    private void initializeBilling() {
        billingClientHelper = MatchIt.getInstance().billingClientHelper;
    }

    /**
     * Passes PlayActivity the database id of the tapped category, found by its name, plus the
     * origin tag "Browse".
     */
    private void play(int position) {
        String category = categoryList.get(position);
        int category_id = db.getCategoryId(category);
        Intent intent = new Intent(BrowseActivity.this, PlayActivity.class);
        intent.putExtra("Cat_Id", category_id);
        intent.putExtra("Activity", "Browse");
        startActivity(intent);
    }

    @Override
    public void onProductPurchased(Purchase purchase) {
        // The adapter checks the purchase flag at bind time, so rebinding all rows removes the
        // locks.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBillingInitSuccess() {
    }


    private void prepareData() {
        db = DatabaseHelper.getInstance(this);
        categoryList = db.getCategoryNames();
        Log.d("Browse", "prepareData: " + categoryList.size());
        // onItemClick is overridden here because the base adapter's version does nothing. The lock
        // rule below repeats the one the adapter uses to draw its overlay.
        adapter = new CategoryListAdapter(BrowseActivity.this, categoryList, freeCount) {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);
                if (MatchIt.getInstance().isPurchased) {
                    play(position);
                } else {
                    if (position < freeCount) {
                        play(position);
                    } else {
                        // The dialog is rebuilt while no price has been cached, so a price that
                        // arrives after the first build replaces the generic text.
                        if (purchaseDialog != null) {
                            if (PreferenceManager.getPref(PRICE_TEXT) == null) {
                                prepareDialog();
                            }
                        } else {
                            prepareDialog();
                        }
                        purchaseDialog.show();
                    }
                }
            }
        };
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(BrowseActivity.this));
        binding.rvCategory.setAdapter(adapter);
    }

    private void prepareDialog() {
        purchaseDialog = new Dialog(BrowseActivity.this);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inapp_purchase_dialog);

        ImageView logo = purchaseDialog.findViewById(R.id.ivLogo);
        Button yesButton = purchaseDialog.findViewById(R.id.btnYes);
        Button noButton = purchaseDialog.findViewById(R.id.btnNo);
        TextView purchaseText = purchaseDialog.findViewById(R.id.tvPurchaseText);

        logo.setClipToOutline(true);
        Window window = purchaseDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The price text comes from the live product details when they are loaded, and that price
        // is also cached. Otherwise it comes from the cached price, and failing that a generic
        // unlock message without a price is shown.
        if (billingClientHelper.getSkuDetails("unlocklevels") != null) {
            PreferenceManager.savePref(PRICE_TEXT, billingClientHelper.getInAppProductPrice("unlocklevels"));
            purchaseText.setText(String.format(getString(R.string.purchase_to_unlock_levels), billingClientHelper.getInAppProductPrice("unlocklevels")));
        } else {

            if (PreferenceManager.getPref(PRICE_TEXT) != null) {
                purchaseText.setText(String.format(getString(R.string.purchase_to_unlock_levels), PreferenceManager.getPref(PRICE_TEXT, "")));

            } else {
                purchaseText.setText(getString(R.string.unlock_levels));
            }
        }

        // Starts the purchase flow for the unlocklevels product and closes the dialog.
        yesButton.setOnClickListener(v -> {
            billingClientHelper.buy(BrowseActivity.this, "unlocklevels");
            purchaseDialog.dismiss();
        });

        noButton.setOnClickListener(v -> purchaseDialog.dismiss());


    }
}
