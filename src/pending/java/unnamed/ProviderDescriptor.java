/*
 * Fills several unrelated roles, each chosen by a constructor, that share the untyped data field,
 * the flag and the type code. The route-list role (type 1) holds an immutable list of RouteInfo,
 * with flag recording dynamic group support, and toString reports the routes and their validity.
 * applyWindowInsets treats data as a BottomSheetBehavior and flag as whether the ime bottom inset
 * is stored. releaseSafely treats data as a main-looper Handler and flag as a reentrancy guard.
 * sendRequest treats data as an EventTransport and flag as a closed marker. Calling a method on an
 * instance built for another role fails its cast.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProviderDescriptor implements ProviderInterface {
    public Object data;
    public boolean flag;
    public final int type;

    /**
     * For every type except 4, data becomes a Handler on the main looper, which releaseSafely
     * relies on. Type 4 leaves data null and flag false.
     */
    public ProviderDescriptor(int i) {
        this.type = i;
        switch (i) {
            case 4:
                return;
            default:
                this.data = new Handler(Looper.getMainLooper(), new HandlerCallback());
                return;
        }
    }

    /**
     * A null bundle yields null rather than an empty descriptor. A missing "routes" key gives an
     * empty list, and a missing "supportsDynamicGroupRoute" gives false.
     */
    public static ProviderDescriptor fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList("routes");
        if (parcelableArrayList != null) {
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                Bundle bundle2 = parcelableArrayList.get(i);
                // Null entries are kept as null slots, so positions match the bundle; toString
                // then reports the descriptor as not valid.
                arrayList.add(bundle2 != null ? new RouteInfo(bundle2, Collections.EMPTY_LIST) : null);
            }
        }
        return new ProviderDescriptor(arrayList, bundle.getBoolean("supportsDynamicGroupRoute", false));
    }

    @Override
    public WindowInsetsState applyWindowInsets(View view, WindowInsetsState windowInsetsCompat, Padding padding) {
        // Padding is rebuilt from the view's current padding plus the insets, and margins are
        // changed only where behavior flags allow.
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.data;
        boolean z = bottomSheetBehavior.a̎;
        InsetsUtil systemBars = windowInsetsCompat.compat.getInsets(519);
        InsetsUtil ime = windowInsetsCompat.compat.getInsets(32);
        int i = systemBars.top;
        int i2 = systemBars.right;
        int i3 = systemBars.left;
        bottomSheetBehavior.a̖ = i;
        int i5 = 0;
        // Layout direction 1 is right-to-left, which swaps start and end. With start 8, end 16 and
        // a left inset of 24, RTL gives a left padding of 16 + 24 = 40, and LTR gives 8 + 24 = 32.
        boolean z2 = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (z) {
            // The bottom inset is stored on the behavior and also drives the new bottom padding.
            paddingBottom = (bottomSheetBehavior.a̕ = windowInsetsCompat.getInsetBottom()) + padding.bottom;
        }
        if (bottomSheetBehavior.ȁ) {
            paddingLeft = (z2 ? padding.end : padding.start) + i3;
        }
        if (bottomSheetBehavior.a̐) {
            paddingRight = (z2 ? padding.start : padding.end) + i2;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (bottomSheetBehavior.a̒ && layoutParams.leftMargin != i3) {
            layoutParams.leftMargin = i3;
            i5 = 1;
        }
        if (bottomSheetBehavior.a̓ && layoutParams.rightMargin != i2) {
            layoutParams.rightMargin = i2;
            i5 = 1;
        }
        if (bottomSheetBehavior.a̔ && layoutParams.topMargin != i) {
            layoutParams.topMargin = i;
            i5 = 1;
        }
        // setLayoutParams is called only when a margin really changed, which avoids asking for a
        // layout on every insets pass.
        if (i5 != 0) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.flag) {
            bottomSheetBehavior.ǎ = ime.bottom;
        }
        // a̫ is called only when the bottom inset or the ime inset may have changed.
        if (z || this.flag) {
            bottomSheetBehavior.a̫();
        }
        return windowInsetsCompat;
    }

    /**
     * An empty input shares Collections.EMPTY_LIST. Otherwise the list is copied and then wrapped
     * as unmodifiable, so later changes to the caller's list do not show through.
     */
    public ProviderDescriptor(ArrayList arrayList, boolean z) {
        this.type = 1;
        boolean isEmpty = arrayList.isEmpty();
        if (isEmpty) {
            this.data = Collections.EMPTY_LIST;
        } else {
            this.data = Collections.unmodifiableList(new ArrayList(arrayList));
        }
        this.flag = z;
    }

    public ProviderDescriptor(Object obj, boolean z, int i) {
        this.type = i;
        this.data = obj;
        this.flag = z;
    }

    public ProviderDescriptor(Route route) {
        this.type = 3;
        this.flag = true;
        this.data = route;
    }

    /**
     * When no recycle is running and z is false, the resource is recycled at once, with flag set
     * for the duration. Otherwise it is posted as message 1 to the handler. A release that starts
     * during another one, or with z true, is therefore deferred rather than nested.
     */
    public final synchronized void releaseSafely(DecodedResource resource, boolean z) {
        if (!this.flag && !z) {
            this.flag = true;
            resource.recycle();
            this.flag = false;
        } else {
            ((Handler) this.data).obtainMessage(1, resource).sendToTarget();
        }
    }

    /**
     * Once flag is set, requests are dropped without reaching the transport. Any Throwable from
     * send is caught, so callers never see a failure.
     */
    public void sendRequest(ResultCallback resultCallback) {
        if (this.flag) {
            int i = BillingLog.level;
            Log.isLoggable("BillingLogger", 5);
            return;
        }
        try {
            ((EventTransport) this.data).send(new PrioritizedEvent(null, resultCallback, EventPriority.DEFAULT));
        } catch (Throwable th) {
            int i2 = BillingLog.level;
            Log.isLoggable("BillingLogger", 5);
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                StringBuilder sb = new StringBuilder("MediaRouteProviderDescriptor{ routes=");
                List list = (List) this.data;
                sb.append(Arrays.toString(list.toArray()));
                sb.append(", isValid=");
                int size = list.size();
                boolean z = true;
                int i = 0;
                // isValid is true only if every route is non-null and reports isValid; the loop
                // stops at the first failure, and an empty list gives true.
                while (i < size) {
                    RouteInfo routeInfo = (RouteInfo) list.get(i);
                    if (routeInfo == null || !routeInfo.isValid()) {
                        z = false;
                        break;
                    }
                    i++;
                }
                sb.append(z);
                sb.append(" }");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
