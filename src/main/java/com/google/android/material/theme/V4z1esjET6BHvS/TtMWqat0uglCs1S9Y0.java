/*
 * Wraps a Context in the theme overlay named by the materialThemeOverlay attribute, read from a
 * view's attribute set, default style attribute and default style. wrap resolves the overlay id
 * first. It returns the input Context unchanged when there is no overlay or the overlay is already
 * applied. Otherwise it builds a ContextThemeWrapper and layers the view's own theme attribute
 * back on top.
 */
package com.google.android.material.theme.V4z1esjET6BHvS;

import androidx.appcompat.view.ContextThemeWrapper;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class TtMWqat0uglCs1S9Y0 {

  /**
   * Index 0 is android:theme and index 1 is Attrs.theme; obtainAndroidThemeOverlayId reads them by
   * these positions.
   */
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS =
      new int[] {
        android.R.attr.theme, androidx.appcompat.R.attr.theme
      };
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR =
      new int[] {com.google.android.material.R.attr.materialThemeOverlay};

  /**
   * Resolves materialThemeOverlay from the XML attributes, then attr, then style; returns 0 when
   * nothing sets it.
   */
  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attributeSet, int attr, int style) {
    TypedArray a = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTR, attr, style);
    int overlayResId = a.getResourceId(0, 0);
    a.recycle();
    return overlayResId;
  }

  public static Context wrap(
      Context context, AttributeSet attributeSet, int attr, int style) {
    int overlayResId = obtainMaterialThemeOverlayId(context, attributeSet, attr, style);
    boolean alreadyWrapped =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == overlayResId;
    // An id of 0 means no overlay. A wrapper that already carries the same id is returned as is,
    // so calling wrap twice adds no second layer.
    if (overlayResId == 0 || alreadyWrapped) {
      return context;
    }
    Context themeOverlayContext = new ContextThemeWrapper(context, overlayResId);
    // Re-apply the theme set on the view itself on top of the overlay theme.
    int preservedThemeResId = obtainAndroidThemeOverlayId(context, attributeSet);
    if (preservedThemeResId != 0) {
      // force=true lets the view's own theme replace any values the overlay set for the same
      // attributes.
      themeOverlayContext.getTheme().applyStyle(preservedThemeResId, true);
    }
    return themeOverlayContext;
  }

  private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attributeSet) {
    TypedArray a = context.obtainStyledAttributes(attributeSet, ANDROID_THEME_OVERLAY_ATTRS);
    int parentThemeResId = a.getResourceId(0, 0);
    int styleParentThemeResId = a.getResourceId(1, 0);
    a.recycle();

    // android:theme wins; Attrs.theme is used only when android:theme resolves to 0.
    return parentThemeResId != 0 ? parentThemeResId : styleParentThemeResId;
  }
}
