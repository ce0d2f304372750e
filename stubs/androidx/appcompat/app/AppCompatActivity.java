// Stand-in for androidx.appcompat's AppCompatActivity (with androidx.activity's
// registerForActivityResult), written for this project: a plain Activity whose permission
// requests report back to the registered callbacks.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration order gives each permission request code; callbacks hear whether the first
 * permission was granted, unlike androidx, which also supports contracts with non-Boolean results.
 */
public class AppCompatActivity extends Activity {
    private final List<ActivityResultCallback<Boolean>> callbacks = new ArrayList<>();

    public <I> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, Boolean> contract, ActivityResultCallback<Boolean> callback) {
        int requestCode = callbacks.size();
        callbacks.add(callback);
        return input -> requestPermissions(contract.permissions(input), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < callbacks.size()) {
            callbacks.get(requestCode).onActivityResult(grantResults.length > 0
                    && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED);
        }
    }
}
