package unnamed;

import androidx.fragment.app.SpecialEffectsController;

/** A fragment operation's transition; completing it completes the operation (TaskRunnable case 12). */
public final class TransitionInfo {
    public final SpecialEffectsController.Operation operation;

    public TransitionInfo(SpecialEffectsController.Operation operation) {
        this.operation = operation;
    }

    public void completeSpecialEffect() {
        operation.complete$fragment_release();
    }
}
