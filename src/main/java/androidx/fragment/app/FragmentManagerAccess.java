package androidx.fragment.app;

/**
 * Reaches the parent fragment a FragmentManager keeps (package-private in the library) for the
 * app's copy of the lifecycle-callbacks dispatcher (unnamed.QueueHolder kind 7).
 */
public final class FragmentManagerAccess {
    private FragmentManagerAccess() {
    }

    public static Fragment getParent(FragmentManager manager) {
        return manager.getParent();
    }
}
