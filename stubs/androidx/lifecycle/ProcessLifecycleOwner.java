// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process), written for this
// project: the process lifecycle is CREATED, so an observer added to it is told onCreate.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observer instanceof DefaultLifecycleObserver) {
                ((DefaultLifecycleObserver) observer).onCreate(INSTANCE);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return State.CREATED;
        }
    };

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
