// Stand-in for androidx.activity's ActivityResultCallback, written for this project.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
