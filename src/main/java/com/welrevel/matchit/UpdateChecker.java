/*
 * Fetches a version record over Retrofit and compares its version_code with the installed version
 * code, showing an update dialog only when the server's number is higher. getInstance starts the
 * one request per process, and the answer is handled on the main thread against the activity
 * passed first. A separate static helper shows a dialog that links to this app's settings screen.
 */
package com.welrevel.matchit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.welrevel.matchit.databinding.DialogPromotionBinding;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Asks the version server once per process whether a newer version is out, and offers the update
 * on the activity that started the check.
 */
public class UpdateChecker {
    private static final String TAG = UpdateChecker.class.getSimpleName();
    /**
     * Once set, it is never cleared, so the one check runs only for the first getInstance call.
     */
    private static UpdateChecker instance;
    /**
     * The activity from the first getInstance call, held for the life of the instance; the dialog
     * is shown on it and its context resolves strings and package info.
     */
    private final Activity activity;

    private UpdateChecker(Activity activity) {
        this.activity = activity;
        // The request runs off the main thread; the answer is handled on the main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(activity.getString(R.string.base_url))
                .callbackExecutor(activity.getMainExecutor())
                .build();
        // enqueue returns at once, so the constructor does not wait, and getInstance hands back
        // the instance before any answer arrives.
        retrofit.create(APIInterface.class).getVersion().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A body that is not JSON, or one without an integer version_code, throws
                    // JSONException. A non-success response has a null body, which throws
                    // NullPointerException. Both are caught below.
                    int versionCode = new JSONObject(response.body().string()).getInt("version_code");
                    // With a server version_code of 12 and an installed version code of 11, the
                    // dialog is shown; at 11 or lower, nothing happens.
                    if (versionCode > activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).getLongVersionCode()) {
                        showUpdateDialog();
                    }
                } catch (Exception e) {
                    // The failure is only logged with no retry, and since the instance is kept, no
                    // second check happens in this process.
                    Log.w(TAG, "No usable version record", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or transport failures are handled the same way: logged and not retried.
                Log.w(TAG, "Version check failed", t);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later callers get it back
     * whatever activity they pass.
     */
    static synchronized UpdateChecker getInstance(Activity activity) {
        if (instance == null) {
            instance = new UpdateChecker(activity);
        }
        return instance;
    }

    private void showUpdateDialog() {
        // The answer can arrive after the user has left the screen, so no dialog is built on a
        // finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        // Reuses the promotion dialog layout, filling its title, message and image with the update
        // content.
        DialogPromotionBinding binding = DialogPromotionBinding.inflate(activity.getLayoutInflater());
        binding.alertPromoTitle.setText(R.string.update_title);
        binding.alertPromoMessage.setText(R.string.update_message);
        binding.alertPromoImage.setImageResource(R.drawable.logo);
        // The positive button opens the store page built from the store URL plus the package name,
        // and the null negative listener just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.update, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.store_url) + activity.getPackageName()))))
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /**
     * Explains why a permission is needed and offers this app's settings screen.
     */
    static void showPermissionDeniedDialog(Activity activity, int messageId) {
        // messageId is a string resource id; the settings button opens this app's details screen
        // through a package: URI built with Uri.fromParts.
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.settings, (dialog, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
