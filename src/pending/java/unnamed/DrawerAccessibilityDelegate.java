/*
 * Acts as an accessibility delegate in one of two modes, set by the constructor. In mode 0 it
 * wraps a DrawerLayout: it reports the layout's class name, keeps the layout itself out of focus
 * and adds the visible drawer's title to event text. When DrawerLayout.CAN_HIDE_DESCENDANTS is
 * false, it also builds the node info by hand so that only children accepted by
 * includeChildForAccessibility appear. In mode 1 it looks up a per-view DelegateCompat in a
 * WeakHashMap and forwards each call to it, falling back to inherited behaviour or
 * originalDelegate when the view has no entry. Mode-1 node info and actions also depend on the
 * owning recycler view's adapter state and layout manager.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

public final class DrawerAccessibilityDelegate
    extends DelegateCompat {

    // 0: delegate of a drawer layout, 1: per-item delegate of a recycler view
    public final int mode;
    /**
     * Holds the DrawerLayout in mode 0. In mode 1 it holds the WeakHashMap from views to their
     * delegates, whose weak keys let an entry go once its view is otherwise unreachable.
     */
    public final Object target;
    /**
     * A scratch Rect for screen bounds in mode 0; the RecyclerDelegate owner in mode 1.
     */
    public final Object payload;

    public DrawerAccessibilityDelegate(DrawerLayout view) {
        mode = 0;
        target = view;
        super();
        // The Rect is allocated once and overwritten on each node-info call, so no Rect is created
        // per call.
        payload = new Rect();
    }

    public DrawerAccessibilityDelegate(RecyclerDelegate owner) {
        this.mode = 1;
        super();
        // Starts empty and is only read within this class.
        this.target = new WeakHashMap();
        this.payload = owner;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.mode) {
            case 0:
                // Only events of type 32 are handled here. The title of the visible drawer, if
                // there is one, is appended to the event text, and the method returns true even
                // when no drawer is visible or it has no title. Other event types go to
                // originalDelegate.
                if (event.getEventType() == 32) {
                    event.getText();
                    DrawerLayout drawerView = (DrawerLayout) this.target;
                    View parentDrawerView = drawerView.findVisibleDrawer();
                    if (parentDrawerView != null) {
                        
                        var gravity = drawerView.getDrawerViewAbsoluteGravity(parentDrawerView);
                        
                        drawerView.getClass();
                        var rawGrittyHack = ContentTagUtils.viewMap;
                        
                        // The drawer's gravity is resolved against the layout direction before the
                        // title lookup, so a relative start or end gravity maps to the matching
                        // absolute side.
                        var directiveAbsoluteGravity = Gravity.getAbsoluteGravity(gravity, drawerView.getLayoutDirection());
                        CharSequence title = drawerView.getDrawerTitle(directiveAbsoluteGravity);
                        if (title != null) {
                            event.getText().add(title);
                        }
                    }
                    return true;
                } else {
                    return super.originalDelegate.dispatchPopulateAccessibilityEvent(host, event);
                }
              default:
                 // Routes to the delegate registered for host, if any; the other mode-1 overrides
                 // follow the same lookup-then-fallback pattern.
                 var delegate = (DelegateCompat) ((
                    WeakHashMap) this.target).get(host
                    );
                 boolean handled;
                 if (delegate != null) {
                    handled = delegate.dispatchPopulateAccessibilityEvent(host, event);
                 } else {
                    handled = super.originalDelegate.dispatchPopulateAccessibilityEvent(host, event);
                 }
                 return handled;
         }
    }

    @Override
    public NodeProviderWrapper getAccessibilityNodeProvider(View host) {
        switch (this.mode) {
          case 1:
             var delegate = (DelegateCompat) ((
                WeakHashMap) this.target).get(host
                );
             NodeProviderWrapper provider;
             if (delegate != null) {
                provider = delegate.getAccessibilityNodeProvider(host);
             } else {
                // Without a registered delegate, the inherited provider is used, as it always is
                // in mode 0.
                provider = super.getAccessibilityNodeProvider(host);
             }
             return provider;
          default:
             return super.getAccessibilityNodeProvider(host);
       }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.mode) {
          case 0:
             super.onInitializeAccessibilityEvent(host, event);
             // Reports the DrawerLayout class name for the event, whatever the host's runtime
             // class.
             event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
             break;
          default:
             Object delegate = ((
                WeakHashMap) this.target).get(host
                );
             if (delegate != null) {
                ((DelegateCompat) delegate).onInitializeAccessibilityEvent(host, event);
             } else {
                super.onInitializeAccessibilityEvent(host, event);
             }
       }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper nodeInfo) {
        switch (mode) {
            case 0:
                
                var infoWrapper = nodeInfo.info;
                
                // When descendants can be hidden, the original delegate fills the real node info
                // directly. Otherwise it fills a copy, and selected properties of that copy are
                // written back to the real node by hand below.
                if (DrawerLayout.CAN_HIDE_DESCENDANTS) {
                    super.originalDelegate.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                    } else {
                        var infoSource = AccessibilityNodeInfo.obtain(nodeInfo.info);
                        super.originalDelegate.onInitializeAccessibilityNodeInfo(host, infoSource);
                        
                        nodeInfo.virtualDescendantId = -1;
                        
                        // The real node now describes host itself; its parent is taken from
                        // getParentForAccessibility only when that parent is a View.
                        infoWrapper.setSource(host);
                        
                        var tagsWrapper = ContentTagUtils.viewMap;
                        
                        var parentsForAccessibility = host.getParentForAccessibility();
                        if (parentsForAccessibility instanceof View) {
                           infoWrapper.setParent((View) parentsForAccessibility);
                        }
                        
                        var targetBounds = (Rect) payload;
                        
                        // Bounds pass through the shared payload Rect, from the filled copy into
                        // the real node.
                        infoSource.getBoundsInScreen(targetBounds);
                        infoWrapper.setBoundsInScreen(targetBounds);
                        infoWrapper.setVisibleToUser(infoSource.isVisibleToUser());
                        infoWrapper.setPackageName(infoSource.getPackageName());
                        nodeInfo.setClassName(infoSource.getClassName());
                        infoWrapper.setContentDescription(infoSource.getContentDescription());
                        infoWrapper.setEnabled(infoSource.isEnabled());
                        infoWrapper.setFocused(infoSource.isFocused());
                        infoWrapper.setAccessibilityFocused(infoSource.isAccessibilityFocused());
                        infoWrapper.setSelected(infoSource.isSelected());
                        nodeInfo.addAction(infoSource.getActions());
                        
                        var viewGroup = (ViewGroup) host;
                        
                        int childCount = viewGroup.getChildCount();
                        
                        for (int i = 0; i < childCount; ++i) {
                           var child = viewGroup.getChildAt(i);
                           
                           // Only children that includeChildForAccessibility accepts are added as
                           // node children, which keeps excluded children out of the tree.
                           if (DrawerLayout.includeChildForAccessibility(child))
                              infoWrapper.addChild(child);
                           }
                    }
                
                // Both paths end here. The node is reported as a non-focusable DrawerLayout, and
                // the focus and clear-focus actions are removed, so accessibility services cannot
                // move input focus to the layout itself.
                nodeInfo.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                infoWrapper.setFocusable(false);
                infoWrapper.setFocused(false);
                nodeInfo.removeAction(NodeAction.ACTION_FOCUS);
                nodeInfo.removeAction(NodeAction.ACTION_CLEAR_FOCUS);
                
                break;
                
            default:
                var itemInfo = nodeInfo.info;
                
                var payloadIgnored = (RecyclerDelegate) payload;
                var viewPayload = payloadIgnored.recyclerView;
                
                // While the adapter has pending updates or no layout manager is attached, the item
                // info is left to originalDelegate alone. In that case it gets no item details
                // from the layout manager and nothing from the per-view delegate.
                if (viewPayload.hasPendingAdapterUpdates() || viewPayload.getLayoutManager() == null) {
                    super.originalDelegate.onInitializeAccessibilityNodeInfo(host, itemInfo);
                    } else {
                        // Otherwise the layout manager adds item details first, and then the
                        // registered delegate or originalDelegate fills in the rest.
                        viewPayload.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, nodeInfo);
                        var delegateTarget = ((WeakHashMap) this.target).get(host);
                        
                        if (delegateTarget != null) {
                            ((DelegateCompat) delegateTarget).onInitializeAccessibilityNodeInfo(host, nodeInfo);
                            } else {
                                super.originalDelegate.onInitializeAccessibilityNodeInfo(host, itemInfo);
                            }
                    }
       }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.mode) {
          case 1:
             var delegate = (DelegateCompat) ((
                WeakHashMap) this.target).get(host
                );
             if (delegate != null) {
                delegate.onPopulateAccessibilityEvent(host, event);
             } else {
                super.onPopulateAccessibilityEvent(host, event);
             }
             break;
          default:
             super.onPopulateAccessibilityEvent(host, event);
       }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
        switch (this.mode) {
          case 0:
             // Events from a child are blocked, returning false, when descendants cannot be hidden
             // and includeChildForAccessibility rejects that child.
             if (DrawerLayout.CAN_HIDE_DESCENDANTS || DrawerLayout.includeChildForAccessibility(child)) {
                return super.originalDelegate.onRequestSendAccessibilityEvent(group, child, event);
             }
             return false;
          default:
             // In mode 1 the lookup is keyed by the parent group, not by the child.
             Object delegate = ((
                WeakHashMap) this.target).get(group
                );
             boolean allowed;
             if (delegate != null) {
                allowed = ((DelegateCompat) delegate).onRequestSendAccessibilityEvent(group, child, event);
             } else {
                allowed = super.originalDelegate.onRequestSendAccessibilityEvent(group, child, event);
             }
             return allowed;
       }
    }

    @Override
    public boolean performAccessibilityAction(View v, int action, Bundle args) {
        switch (mode) {
            case 0:
                var exposuration = super.performAccessibilityAction(v, action, args);
                    return exposuration;
            default:
                var wrapper = (RecyclerDelegate) payload;
            
                var wrapperReceiver = wrapper.recyclerView;
                var wrapperOwner = wrapper.recyclerView;
            // Actions reach the registered delegate or the inherited handler only when the adapter
            // has no pending updates and a layout manager is attached. If that call leaves the
            // action unhandled, the result is false. When those conditions fail, the inherited
            // handler alone decides.
            if (!wrapperReceiver.hasPendingAdapterUpdates() && wrapperOwner.getLayoutManager() != null) {
                var targetRef = (DelegateCompat) ((WeakHashMap) target).get(v);
                var condExposure = targetRef != null ? targetRef.performAccessibilityAction(v, action, args) : super.performAccessibilityAction(v, action, args);
                    if (condExposure) return true;
                
                var reusableState = wrapperOwner.getLayoutManager().mRecyclerView;
                ViewRecycler state = reusableState.mRecycler;
                return false;
                } else {
                var fallbackResult = super.performAccessibilityAction(v, action, args);
                    return fallbackResult;
                    }
            }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        switch (this.mode) {
          case 1:
             var delegate = (DelegateCompat) ((
                WeakHashMap) this.target).get(host
                );
             // Sending is routed per view in mode 1, while mode 0 always uses inherited behaviour;
             // sendAccessibilityEventUnchecked below works the same way.
             if (delegate != null) {
                delegate.sendAccessibilityEvent(host, eventType);
             } else {
                super.sendAccessibilityEvent(host, eventType);
             }
             break;
          default:
             super.sendAccessibilityEvent(host, eventType);
       }
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        switch (this.mode) {
          case 1:
             var delegate = (DelegateCompat) ((WeakHashMap) this.target).get(host);
             if (delegate != null) {
                delegate.sendAccessibilityEventUnchecked(host, event);
             } else {
                super.sendAccessibilityEventUnchecked(host, event);
             }
             break;
          default:
             super.sendAccessibilityEventUnchecked(host, event);
       }

    }
}
