package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.DialogButtonsBinding;
import com.pelvefen.music.databinding.DialogButtonsBindingImpl;

// Binding for layout dialog_slider: the views looked up by id, the button row as its own binding.
public final class DialogSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Slider slider;

  @NonNull
  public final DialogButtonsBinding buttons;

  private DialogSliderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView valueText, @NonNull Slider slider, @NonNull DialogButtonsBinding buttons) {
    this.rootView = rootView;
    this.title = title;
    this.valueText = valueText;
    this.slider = slider;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      DialogButtonsBinding buttons = new DialogButtonsBindingImpl(DataBindingUtil.getDefaultComponent(), buttonsView);

      return new DialogSliderBinding((LinearLayout) rootView, title, valueText, slider, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
