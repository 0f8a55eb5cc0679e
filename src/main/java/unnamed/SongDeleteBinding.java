package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.DialogButtonsBinding;

// Binding for layout dialog_delete_songs: the titles of the songs to delete above the dialog's
// two buttons (dialog_buttons, included below the message).
public final class SongDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final DialogButtonsBinding buttons;

  private SongDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull DialogButtonsBinding buttons) {
    this.rootView = rootView;
    this.message = message;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_delete_songs, null, false);
    TextView message = ViewBindings.findChildViewById(root, R.id.message);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.message)));
    }
    DialogButtonsBinding buttons = DialogButtonsBinding.inflate(inflater, (LinearLayout) root, true);
    return new SongDeleteBinding((LinearLayout) root, message, buttons);
  }
}
