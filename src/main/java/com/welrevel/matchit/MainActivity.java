/*
 * Builds the home screen and sends the user on to the settings, browse and achievements screens.
 * On creation it inflates the layout through view binding, asks for notification permission on
 * Android 13 and later, applies a font from assets to both buttons, and shows the stored sound
 * state. Tapping the sound icon flips that stored preference. Each resume logs an analytics event
 * four seconds later.
 */
package com.welrevel.matchit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrevel.matchit.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {


    private ActivityMainBinding binding;
    /**
     * The launcher is registered as a field initializer because androidx requires registration
     * before the activity reaches the started state.
     */
    ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        // The denial dialog shows only from TIRAMISU on, and only when the system says a
        // rationale should be shown.
        if (!isGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                UpdateChecker.showPermissionDeniedDialog(MainActivity.this,R.string.permission_required_notification);
            }
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13 the notification permission is not a runtime permission, so nothing
            // is requested there.
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        // The asset path comes from the string resource, and the one typeface is shared by both
        // buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));

        UpdateChecker.getInstance(this);
        // Shows the current sound state without toggling it
        setSoundImage(!PreferenceManager.getPref("sound", true));

        binding.ivSound.setOnClickListener(view -> {
            setSoundImage(PreferenceManager.getPref("sound", true));
        });
        binding.ivSetting.setOnClickListener(view -> {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        });
        binding.btnPlay.setTypeface(typeface);
        binding.btnPlay.setOnClickListener(view -> {
            Intent intent=new Intent(this, BrowseActivity.class);
            startActivity(intent);
        });
        binding.btnAchievements.setTypeface(typeface);
        binding.btnAchievements.setOnClickListener(view -> {
            Intent intent=new Intent(this, AchievementsActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Treats isSound as the state to switch away from. With a stored value of true, a tap passes
     * true, saves false and shows sound_off. The next tap saves true and shows icon_sound.
     */
    private void setSoundImage(boolean isSound){
        if (isSound) {
            PreferenceManager.savePref("sound", false);
            binding.ivSound.setImageResource(R.drawable.sound_off);
        } else {
            PreferenceManager.savePref("sound", true);
            binding.ivSound.setImageResource(R.drawable.icon_sound);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts its own callback, so the event is logged once per resume, 4000 ms
        // after it.
        Handler handler=new Handler();
        handler.postDelayed(this::inAppMessageFire,4000);
    }

    /**
     * Sends a "MainActivity_open" event whose ITEM_ID parameter is always the fixed text "ID".
     */
    private void inAppMessageFire() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ID");
        mFirebaseAnalytics.logEvent("MainActivity_open",params);
    }

}
