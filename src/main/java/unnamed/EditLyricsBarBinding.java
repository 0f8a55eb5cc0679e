package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout include_lyrics_edit_bar (R.layout.co) as the lyrics editor includes it: the
// edit bar (copy, cut, paste, replace) and the find panel with the replace bar and its hint.
public final class EditLyricsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editBar;

  @NonNull
  public final ImageButton copyButton;

  @NonNull
  public final ImageButton cutButton;

  @NonNull
  public final ImageButton pasteButton;

  @NonNull
  public final ImageButton replaceButton;

  @NonNull
  public final LinearLayout findPanel;

  @NonNull
  public final TextView replaceBar;

  @NonNull
  public final TextView replaceHint;

  private EditLyricsBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editBar, @NonNull ImageButton copyButton, @NonNull ImageButton cutButton, @NonNull ImageButton pasteButton, @NonNull ImageButton replaceButton, @NonNull LinearLayout findPanel, @NonNull TextView replaceBar, @NonNull TextView replaceHint) {
    this.rootView = rootView;
    this.editBar = editBar;
    this.copyButton = copyButton;
    this.cutButton = cutButton;
    this.pasteButton = pasteButton;
    this.replaceButton = replaceButton;
    this.findPanel = findPanel;
    this.replaceBar = replaceBar;
    this.replaceHint = replaceHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLyricsBarBinding bind(@NonNull View rootView) {
    int id = R.id.edit_bar;
    LinearLayout editBar = ViewBindings.findChildViewById(rootView, id);
    if (editBar != null) {
      id = R.id.copy_button;
      ImageButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton != null) {
        id = R.id.cut_button;
        ImageButton cutButton = ViewBindings.findChildViewById(rootView, id);
        if (cutButton != null) {
          id = R.id.paste_button;
          ImageButton pasteButton = ViewBindings.findChildViewById(rootView, id);
          if (pasteButton != null) {
            id = R.id.replace_button;
            ImageButton replaceButton = ViewBindings.findChildViewById(rootView, id);
            if (replaceButton != null) {
              id = R.id.find_panel;
              LinearLayout findPanel = ViewBindings.findChildViewById(rootView, id);
              if (findPanel != null) {
                id = R.id.replace_bar;
                TextView replaceBar = ViewBindings.findChildViewById(rootView, id);
                if (replaceBar != null) {
                  id = R.id.replace_hint;
                  TextView replaceHint = ViewBindings.findChildViewById(rootView, id);
                  if (replaceHint != null) {
                    return new EditLyricsBarBinding((LinearLayout) rootView, editBar, copyButton, cutButton, pasteButton, replaceButton, findPanel, replaceBar, replaceHint);
                  }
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
