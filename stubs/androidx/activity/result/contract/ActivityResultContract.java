// Stand-in for androidx.activity's ActivityResultContract, written for this project: a contract
// here names the permissions that launching it asks the activity for.
package androidx.activity.result.contract;

public abstract class ActivityResultContract<I, O> {
    public abstract String[] permissions(I input);
}
