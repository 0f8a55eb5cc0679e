/*
 * Places the host's anchor view below the window insets by copying the container's
 * fit-system-windows result into the anchor's top, left and right margins. It keeps an extra view
 * in the container whose height tracks that top margin, and picks that view's colour from the
 * window's light status bar flag. When the host does not consume insets and that view exists, the
 * top inset is zeroed before the insets go on. The target view then applies the result, and its
 * own changes win if they differ.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pelvefen.music.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

import app.codec.NPFog;

public final class StatusBarInsetsListener implements InsetsApplyListener, StatusBarListener {
    public final StatusBarHost host;

    public StatusBarInsetsListener(StatusBarHost statusBarHost) {
        this.host = statusBarHost;
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        WindowInsetsHolder result;
        int appliedTop;
        WindowInsetsHolder current = insets;
        StatusBarHost statusBarHost = this.host;
        // The incoming top inset is kept to compare with the final one, so insets are rebuilt only
        // when the top changed.
        int top = insets.getTop();
        Context context = statusBarHost.context;
        int newTop = insets.getTop();
        View anchor = statusBarHost.anchorView;
        boolean showStatusBar = false;
        boolean layoutChanged = true;
        // Only an anchor with margin layout params is adjusted. Otherwise the top stays as given
        // and the insets pass through unchanged.
        if (anchor != null && (anchor.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) statusBarHost.anchorView.getLayoutParams();
            if (statusBarHost.anchorView.isShown()) {
                // The two rects are created once and reused on later calls.
                if (statusBarHost.insetsRect == null) {
                    statusBarHost.insetsRect = new Rect();
                    statusBarHost.outRect = new Rect();
                }
                Rect rect = statusBarHost.insetsRect;
                Rect outRect = statusBarHost.outRect;
                rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup viewGroup = statusBarHost.container;
                // API 29 and above use the helper. Older levels look up
                // View.computeFitSystemWindows by reflection once, cache it in a static field, and
                // ignore lookup or invoke failures. In that case the rect keeps the raw inset
                // values.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewGroupHelper.computeInsets(viewGroup, rect, outRect);
                } else {
                    if (!RuntimeChecks.reflectionChecked) {
                        RuntimeChecks.reflectionChecked = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            RuntimeChecks.fitMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                RuntimeChecks.fitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    Method method = RuntimeChecks.fitMethod;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, outRect);
                        } catch (Exception unused) {
                        }
                    }
                }
                int rectTop = rect.top;
                int rectLeft = rect.left;
                int rectRight = rect.right;
                ViewGroup container = statusBarHost.container;
                WeakHashMap tags = ContentTagUtils.tags;
                WindowInsetsHolder rootInsets = ViewCompatHelper.getRootInsets(container);
                int left = rootInsets == null ? 0 : rootInsets.getLeft();
                int right = rootInsets == null ? 0 : rootInsets.getRight();
                // layoutChanged records whether any margin differs, so setLayoutParams runs only
                // on a real change.
                if (marginLayoutParams.topMargin != rectTop || marginLayoutParams.leftMargin != rectLeft || marginLayoutParams.rightMargin != rectRight) {
                    marginLayoutParams.topMargin = rectTop;
                    marginLayoutParams.leftMargin = rectLeft;
                    marginLayoutParams.rightMargin = rectRight;
                    layoutChanged = true;
                } else {
                    layoutChanged = false;
                }
                // The bar view is created only for a positive top and only once. It starts GONE,
                // spans the width at the anchor's top-margin height with top-left gravity, and
                // takes the root insets' left and right as margins.
                if (rectTop > 0 && statusBarHost.statusBarView == null) {
                    statusBarHost.statusBarView = new View(context);
                    statusBarHost.statusBarView.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    statusBarHost.container.addView(statusBarHost.statusBarView, -1, layoutParams);
                } else {
                    View existingView = statusBarHost.statusBarView;
                    if (existingView != null) {
                        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) existingView.getLayoutParams();
                        // An existing bar view's params are reassigned only when height or side
                        // margins changed.
                        if (barParams.height != marginLayoutParams.topMargin || barParams.leftMargin != left || barParams.rightMargin != right) {
                            barParams.height = marginLayoutParams.topMargin;
                            barParams.leftMargin = left;
                            barParams.rightMargin = right;
                            statusBarHost.statusBarView.setLayoutParams(barParams);
                        }
                    }
                }
                View barView = statusBarHost.statusBarView;
                showStatusBar = barView != null;
                // The colour is chosen only while the bar is not yet visible, so it is set at the
                // moment the bar is about to be shown.
                if (showStatusBar && barView.getVisibility() != 0) {
                    View coloredView = statusBarHost.statusBarView;
                    // 8192 is the light status bar flag
                    coloredView.setBackgroundColor((coloredView.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(NPFog.d(R.color.a0i)) : context.getColor(NPFog.d(2131100679)));
                }
                // The top inset is zeroed only when the host does not consume insets and a bar
                // view exists.
                if (!statusBarHost.consumesInsets && showStatusBar) {
                    newTop = 0;
                }
                appliedTop = newTop;
            } else {
                // For a hidden anchor only the top margin is reset to 0, and only a nonzero margin
                // counts as a change. Side margins keep their last values.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                } else {
                    layoutChanged = false;
                }
                appliedTop = newTop;
            }
            if (layoutChanged) {
                statusBarHost.anchorView.setLayoutParams(marginLayoutParams);
            }
        } else {
            appliedTop = newTop;
        }
        View statusView = statusBarHost.statusBarView;
        if (statusView != null) {
            // The bar view is shown only when a shown anchor was processed and the bar exists.
            // Every other path hides it.
            statusView.setVisibility(showStatusBar ? 0 : 8);
        }
        if (top != appliedTop) {
            int insetLeft = insets.getLeft();
            int insetRight = insets.getRight();
            int insetBottom = insets.getBottom();
            int sdk = Build.VERSION.SDK_INT;
            // The builder class follows the API level. Left, right and bottom are copied, and only
            // the top takes the new value: a top of 63 zeroed for the bar gives insets with top 0.
            InsetsBuilder insetsBuilder = sdk >= 36 ? new InsetsBuilder36(insets) : sdk >= 35 ? new InsetsBuilder35(insets) : sdk >= 34 ? new InsetsBuilder34(insets) : sdk >= 31 ? new InsetsBuilder31(insets) : sdk >= 30 ? new InsetsBuilder30(insets) : sdk >= 29 ? new InsetsBuilder29(insets) : new InsetsBuilderBase(insets);
            insetsBuilder.setInsets(InsetsUtil.of(insetLeft, appliedTop, insetRight, insetBottom));
            result = insetsBuilder.build();
        } else {
            result = current;
        }
        WeakHashMap tags = ContentTagUtils.tags;
        WindowInsets platformInsets = result.toPlatformInsets();
        // When no platform insets are available, the result is returned without the view applying
        // it.
        if (platformInsets != null) {
            WindowInsets onApplyWindowInsets = view.onApplyWindowInsets(platformInsets);
            if (!onApplyWindowInsets.equals(platformInsets)) {
                return WindowInsetsHolder.wrap(view, onApplyWindowInsets);
            }
        }
        return result;
    }
}
