// Stand-in for androidx.activity's ActivityResultLauncher, written for this project.
package androidx.activity.result;

public interface ActivityResultLauncher<I> {
    void launch(I input);
}
