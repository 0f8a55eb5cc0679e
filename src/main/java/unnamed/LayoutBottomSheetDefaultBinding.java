package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout layout_bottom_sheet_default: a picker row with its number, icon, title,
// premium badge, drag handle and action button.
public final class LayoutBottomSheetDefaultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final FrameLayout actionButton;

  private LayoutBottomSheetDefaultBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemContainer, @NonNull TextView number, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView premiumIcon, @NonNull ImageView dragHandle, @NonNull FrameLayout actionButton) {
    this.root = root;
    this.itemContainer = itemContainer;
    this.number = number;
    this.icon = icon;
    this.title = title;
    this.premiumIcon = premiumIcon;
    this.dragHandle = dragHandle;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomSheetDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.layout_bottom_sheet_default, parent, false));
  }

  @NonNull
  public static LayoutBottomSheetDefaultBinding bind(@NonNull View rootView) {
    int id = R.id.item_container;
    LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
    if (itemContainer != null) {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number != null) {
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          id = R.id.title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = R.id.premium_icon;
            ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
            if (premiumIcon != null) {
              id = R.id.drag_handle;
              ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
              if (dragHandle != null) {
                id = R.id.action_button;
                FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                  return new LayoutBottomSheetDefaultBinding((LinearLayout) rootView, itemContainer, number, icon, title, premiumIcon, dragHandle, actionButton);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
