/*
 * Settings screen whose buttons each hand off to another app through an intent: rating and sharing
 * use the store page, other links open in a viewer, support opens an email draft, and one button
 * consumes the unlock purchase.
 */
package com.welrevel.matchit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrevel.matchit.databinding.ActivitySettingBinding;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The store URL prefix followed by the package name gives this app's own store page, which
        // both Rate Us and Share use.
        String storePage = getString(R.string.store_url) + getPackageName();
        binding.ivBack.setOnClickListener(view -> finish());
        binding.btnRateUs.setOnClickListener(view -> open(storePage));
        binding.btnShareApp.setOnClickListener(view -> {
            // ACTION_SEND with the text/plain type lets the user pick any app that shares text,
            // and the share_text string formats the store page into the message.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, storePage));
            startActivity(intent);
        });
        binding.btnMoreApps.setOnClickListener(view -> open(getString(R.string.more_apps_url)));
        binding.btnPrivacyPolicy.setOnClickListener(view -> open(getString(R.string.privacy_policy_url)));
        binding.btnSupport.setOnClickListener(view -> {
            // ACTION_SENDTO with a mailto URI narrows the choice to email apps, and the app name
            // is filled in as the subject.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(intent);
        });
        // Gives the unlock purchase back, so that the locked categories can be bought again.
        binding.btnConsume.setOnClickListener(view -> MatchIt.getInstance().billingClientHelper
                .consume("unlocklevels", () -> MatchIt.getInstance().isPurchased = false));
    }

    /**
     * Shared by the link buttons: it opens the address with ACTION_VIEW, so whichever app handles
     * that URI shows it.
     */
    private void open(String address) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }
}
