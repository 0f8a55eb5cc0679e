package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.DialogButtonsBinding;
import com.pelvefen.music.databinding.DialogButtonsBindingImpl;

// Binding for layout dialog_symbols: the views looked up by id, the button row as its own binding.
public final class SymbolsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ChipGroup symbols;

  @NonNull
  public final EditText symbolInput;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final DialogButtonsBinding buttons;

  private SymbolsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ChipGroup symbols, @NonNull EditText symbolInput, @NonNull MaterialButton addButton, @NonNull DialogButtonsBinding buttons) {
    this.rootView = rootView;
    this.title = title;
    this.symbols = symbols;
    this.symbolInput = symbolInput;
    this.addButton = addButton;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymbolsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymbolsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymbolsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.symbols;
      ChipGroup symbols = ViewBindings.findChildViewById(rootView, id);
      if (symbols == null) {
        break missingId;
      }

      id = R.id.symbol_input;
      EditText symbolInput = ViewBindings.findChildViewById(rootView, id);
      if (symbolInput == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      DialogButtonsBinding buttons = new DialogButtonsBindingImpl(DataBindingUtil.getDefaultComponent(), buttonsView);

      return new SymbolsDialogBinding((LinearLayout) rootView, title, symbols, symbolInput, addButton, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
