package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The platform node provider a TypedHolder of type 3 hands out (getNodeProvider): each call goes
 * to the holder, and the compat node it answers is unwrapped.
 */
public final class NodeProviderBridge extends AccessibilityNodeProvider {
    public final TypedHolder compat;

    public NodeProviderBridge(TypedHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = this.compat.getPlaylist(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = this.compat.getTrack(focus);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.compat.onCommand(virtualViewId, action, arguments);
    }
}
