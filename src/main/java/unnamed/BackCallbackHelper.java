/*
 * Registers a MaterialBackHandler with the view's OnBackInvokedDispatcher and removes it again,
 * keeping at most one callback in the callback field. register does nothing while a callback is
 * held, and unregister clears the field only after it found a dispatcher to remove the callback
 * from.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import java.util.Objects;

public class BackCallbackHelper {
    /**
     * This is null when nothing is registered. It stays null if register found no dispatcher, so a
     * later register call can try again.
     */
    public OnBackInvokedCallback callback;

    /**
     * A null target throws NullPointerException. The returned callback forwards each back
     * invocation to the target's handleBackInvoked.
     */
    public OnBackInvokedCallback createCallback(MaterialBackHandler backPressedTarget) {
        Objects.requireNonNull(backPressedTarget);
        return backPressedTarget::handleBackInvoked;
    }

    public void register(MaterialBackHandler backPressedTarget, View view, boolean overlayPriority) {
        if (this.callback != null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            this.callback = createCallback(backPressedTarget);
            // PRIORITY_OVERLAY runs this callback ahead of callbacks registered at default
            // priority.
            dispatcher.registerOnBackInvokedCallback(overlayPriority ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.callback);
        }
    }

    public void unregister(View view) {
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        if (onBackInvokedCallback == null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.callback = null;
        }
    }
}
