// Stand-in for androidx.activity's ActivityResultContracts, written for this project.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Asks for one permission; the result is whether it was granted. */
    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        @Override
        public String[] permissions(String input) {
            return new String[]{input};
        }
    }
}
