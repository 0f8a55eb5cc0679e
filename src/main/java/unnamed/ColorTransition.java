package unnamed;

import android.animation.Animator;

/** Moves two colors to new values (TargetWrapper.onActionSelected); animator is the running one. */
public final class ColorTransition {
    public final ValueHolder targets;
    public Animator animator;

    public ColorTransition(ColorTargets targets) {
        this.targets = new ValueHolder(targets);
    }
}
