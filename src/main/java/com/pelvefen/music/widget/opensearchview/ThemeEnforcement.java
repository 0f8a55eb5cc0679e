package com.pelvefen.music.widget.opensearchview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Utility for enforcing that a {@link Context} uses a theme that supports the components being
 * inflated.
 */
public final class ThemeEnforcement {
  /**
   * Shared stateless instance; the private constructor keeps it the only one.
   */
  public static final ThemeEnforcement INSTANCE = new ThemeEnforcement();

  private ThemeEnforcement() {}

  /** Retrieves a required themed attribute's resource id from the provided {@link Context}. */
  public final int getRequiredThemeAttr(Context context, int attributeId, String componentName) {

    TypedValue value = resolveThemeAttribute(context, attributeId);
    // A missing attribute fails fast, naming both the component and the attribute's resource name.
    if (value == null) {
      throw new IllegalArgumentException(
          String.format(
              "%1$s requires a value for the %2$s attribute to be set in your app theme. You "
                  + "can either set the attribute in your theme or update your theme to "
                  + "inherit from Theme.MaterialComponents (or a descendant).",
              componentName, context.getResources().getResourceName(attributeId)));
    }

    // resolveAttribute was asked to follow references, so data is read after references are
    // resolved.
    return value.data;
  }

  /**
   * Wrapper to {@link ThemeEnforcement#getRequiredThemeAttr} that retrieves the {@link
   * Context} via the attached view.
   */
  public final int getRequiredViewThemeAttr(View view, int requiredThemeAttr) {
    Context context = view.getContext();
    // The view's class name identifies the component in the error message.
    String componentName = view.getClass().getCanonicalName();
    return getRequiredThemeAttr(context, requiredThemeAttr, componentName);
  }

  public final TypedValue resolveThemeAttribute(Context context, int attributeId) {
      TypedValue tempValue = new TypedValue();
      boolean resolved = context.getTheme().resolveAttribute(attributeId, tempValue, true);

      // Null means the theme does not define the attribute.
      return !resolved ? null : tempValue;
  }
}
