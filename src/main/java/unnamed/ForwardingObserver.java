package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer that hands events to its target; kind 0 drops the value a lifecycle-bound
 * QueueHolder (kind 3) keeps when the owner is destroyed.
 */
public final class ForwardingObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public ForwardingObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                ((QueueHolder) this.target).second = null;
                return;
            default:
        }
    }
}
