package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout sheet_header: a bottom sheet's title row and its trailing container.
public final class SheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final FrameLayout trailingContainer;

  private SheetHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView supportingText, @NonNull FrameLayout trailingContainer) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.supportingText = supportingText;
    this.trailingContainer = trailingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle != null) {
        id = R.id.supporting_text;
        TextView supportingText = ViewBindings.findChildViewById(rootView, id);
        if (supportingText != null) {
          id = R.id.trailing_container;
          FrameLayout trailingContainer = ViewBindings.findChildViewById(rootView, id);
          if (trailingContainer != null) {
            return new SheetHeaderBinding((LinearLayout) rootView, title, subtitle, supportingText, trailingContainer);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
