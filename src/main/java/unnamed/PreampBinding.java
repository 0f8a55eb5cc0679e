package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout preamp_dialog: the two ReplayGain preamp bars with their labels, and the
// buttons.
public final class PreampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final SeekBar tagsSeekBar;

  @NonNull
  public final TextView noTagsLabel;

  @NonNull
  public final SeekBar noTagsSeekBar;

  @NonNull
  public final ButtonBarBinding buttons;

  private PreampBinding(@NonNull LinearLayout rootView, @NonNull TextView tagsLabel, @NonNull SeekBar tagsSeekBar, @NonNull TextView noTagsLabel, @NonNull SeekBar noTagsSeekBar, @NonNull ButtonBarBinding buttons) {
    this.rootView = rootView;
    this.tagsLabel = tagsLabel;
    this.tagsSeekBar = tagsSeekBar;
    this.noTagsLabel = noTagsLabel;
    this.noTagsSeekBar = noTagsSeekBar;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreampBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.preamp_dialog, null, false));
  }

  @NonNull
  public static PreampBinding bind(@NonNull View rootView) {
    int id = R.id.tags_label;
    TextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
    if (tagsLabel != null) {
      id = R.id.tags_seek_bar;
      SeekBar tagsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tagsSeekBar != null) {
        id = R.id.no_tags_label;
        TextView noTagsLabel = ViewBindings.findChildViewById(rootView, id);
        if (noTagsLabel != null) {
          id = R.id.no_tags_seek_bar;
          SeekBar noTagsSeekBar = ViewBindings.findChildViewById(rootView, id);
          if (noTagsSeekBar != null) {
            id = R.id.buttons;
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons != null) {
              return new PreampBinding((LinearLayout) rootView, tagsLabel, tagsSeekBar, noTagsLabel, noTagsSeekBar, ButtonBarBinding.bind(buttons));
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
