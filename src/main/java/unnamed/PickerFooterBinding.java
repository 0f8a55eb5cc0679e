package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelvefen.music.R;

// Binding for layout picker_footer: a picker sheet's two buttons. The sheets name them in their
// own words, so each button is also held under those names.
public final class PickerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton actionReduce;

  @NonNull
  public final MaterialButton actionSet;

  private PickerFooterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel, @NonNull MaterialButton confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.secondaryButton = cancel;
    this.primaryButton = confirm;
    this.cancelButton = cancel;
    this.applyButton = confirm;
    this.actionReduce = cancel;
    this.actionSet = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerFooterBinding bind(@NonNull View rootView) {
    int id = R.id.cancel;
    MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel != null) {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm != null) {
        return new PickerFooterBinding((LinearLayout) rootView, cancel, confirm);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
