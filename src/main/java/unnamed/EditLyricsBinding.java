package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout edit_lyrics: the lyrics editor (app bar with the song, format pill, line
// count and view/raw toggle; the empty-state cards; the text; the edit bar).
public final class EditLyricsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView image;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView artist;
  @NonNull
  public final android.widget.TextView unsavedPill;
  @NonNull
  public final android.widget.LinearLayout formatPill;
  @NonNull
  public final android.widget.ImageView formatPillIcon;
  @NonNull
  public final android.widget.TextView formatPillLabel;
  @NonNull
  public final android.widget.TextView lineCount;
  @NonNull
  public final android.widget.LinearLayout viewRawToggle;
  @NonNull
  public final android.widget.LinearLayout segmentView;
  @NonNull
  public final android.widget.ImageView segmentViewIcon;
  @NonNull
  public final android.widget.TextView segmentViewLabel;
  @NonNull
  public final android.widget.LinearLayout segmentRaw;
  @NonNull
  public final android.widget.ImageView segmentRawIcon;
  @NonNull
  public final android.widget.TextView segmentRawLabel;
  @NonNull
  public final androidx.core.widget.NestedScrollView emptyScroll;
  @NonNull
  public final LyricsEntryBinding entryPaste;
  @NonNull
  public final LyricsEntryBinding entrySearch;
  @NonNull
  public final LyricsEntryBinding entryOpen;
  @NonNull
  public final LyricsEntryBinding entryNew;
  @NonNull
  public final android.widget.EditText etLyrics;
  @NonNull
  public final EditLyricsBarBinding includeEditBar;
  private EditLyricsBinding(@NonNull LinearLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.google.android.material.imageview.ShapeableImageView image, @NonNull android.widget.TextView title, @NonNull android.widget.TextView artist, @NonNull android.widget.TextView unsavedPill, @NonNull android.widget.LinearLayout formatPill, @NonNull android.widget.ImageView formatPillIcon, @NonNull android.widget.TextView formatPillLabel, @NonNull android.widget.TextView lineCount, @NonNull android.widget.LinearLayout viewRawToggle, @NonNull android.widget.LinearLayout segmentView, @NonNull android.widget.ImageView segmentViewIcon, @NonNull android.widget.TextView segmentViewLabel, @NonNull android.widget.LinearLayout segmentRaw, @NonNull android.widget.ImageView segmentRawIcon, @NonNull android.widget.TextView segmentRawLabel, @NonNull androidx.core.widget.NestedScrollView emptyScroll, @NonNull LyricsEntryBinding entryPaste, @NonNull LyricsEntryBinding entrySearch, @NonNull LyricsEntryBinding entryOpen, @NonNull LyricsEntryBinding entryNew, @NonNull android.widget.EditText etLyrics, @NonNull EditLyricsBarBinding includeEditBar) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.image = image;
    this.title = title;
    this.artist = artist;
    this.unsavedPill = unsavedPill;
    this.formatPill = formatPill;
    this.formatPillIcon = formatPillIcon;
    this.formatPillLabel = formatPillLabel;
    this.lineCount = lineCount;
    this.viewRawToggle = viewRawToggle;
    this.segmentView = segmentView;
    this.segmentViewIcon = segmentViewIcon;
    this.segmentViewLabel = segmentViewLabel;
    this.segmentRaw = segmentRaw;
    this.segmentRawIcon = segmentRawIcon;
    this.segmentRawLabel = segmentRawLabel;
    this.emptyScroll = emptyScroll;
    this.entryPaste = entryPaste;
    this.entrySearch = entrySearch;
    this.entryOpen = entryOpen;
    this.entryNew = entryNew;
    this.etLyrics = etLyrics;
    this.includeEditBar = includeEditBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLyricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLyricsBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each required view is looked up in turn; the first one missing names its id in the error.
    missing: {
      id = R.id.app_bar;
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missing;
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missing;
      id = R.id.image;
      com.google.android.material.imageview.ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) break missing;
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missing;
      id = R.id.artist;
      android.widget.TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) break missing;
      id = R.id.unsaved_pill;
      android.widget.TextView unsavedPill = ViewBindings.findChildViewById(rootView, id);
      if (unsavedPill == null) break missing;
      id = R.id.format_pill;
      android.widget.LinearLayout formatPill = ViewBindings.findChildViewById(rootView, id);
      if (formatPill == null) break missing;
      id = R.id.format_pill_icon;
      android.widget.ImageView formatPillIcon = ViewBindings.findChildViewById(rootView, id);
      if (formatPillIcon == null) break missing;
      id = R.id.format_pill_label;
      android.widget.TextView formatPillLabel = ViewBindings.findChildViewById(rootView, id);
      if (formatPillLabel == null) break missing;
      id = R.id.line_count;
      android.widget.TextView lineCount = ViewBindings.findChildViewById(rootView, id);
      if (lineCount == null) break missing;
      id = R.id.view_raw_toggle;
      android.widget.LinearLayout viewRawToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewRawToggle == null) break missing;
      id = R.id.segment_view;
      android.widget.LinearLayout segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) break missing;
      id = R.id.segment_view_icon;
      android.widget.ImageView segmentViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (segmentViewIcon == null) break missing;
      id = R.id.segment_view_label;
      android.widget.TextView segmentViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (segmentViewLabel == null) break missing;
      id = R.id.segment_raw;
      android.widget.LinearLayout segmentRaw = ViewBindings.findChildViewById(rootView, id);
      if (segmentRaw == null) break missing;
      id = R.id.segment_raw_icon;
      android.widget.ImageView segmentRawIcon = ViewBindings.findChildViewById(rootView, id);
      if (segmentRawIcon == null) break missing;
      id = R.id.segment_raw_label;
      android.widget.TextView segmentRawLabel = ViewBindings.findChildViewById(rootView, id);
      if (segmentRawLabel == null) break missing;
      id = R.id.empty_scroll;
      androidx.core.widget.NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) break missing;
      id = R.id.entry_paste;
      View entryPasteView = ViewBindings.findChildViewById(rootView, id);
      if (entryPasteView == null) break missing;
      LyricsEntryBinding entryPaste = LyricsEntryBinding.bind(entryPasteView);
      id = R.id.entry_search;
      View entrySearchView = ViewBindings.findChildViewById(rootView, id);
      if (entrySearchView == null) break missing;
      LyricsEntryBinding entrySearch = LyricsEntryBinding.bind(entrySearchView);
      id = R.id.entry_open;
      View entryOpenView = ViewBindings.findChildViewById(rootView, id);
      if (entryOpenView == null) break missing;
      LyricsEntryBinding entryOpen = LyricsEntryBinding.bind(entryOpenView);
      id = R.id.entry_new;
      View entryNewView = ViewBindings.findChildViewById(rootView, id);
      if (entryNewView == null) break missing;
      LyricsEntryBinding entryNew = LyricsEntryBinding.bind(entryNewView);
      id = R.id.et_lyrics;
      android.widget.EditText etLyrics = ViewBindings.findChildViewById(rootView, id);
      if (etLyrics == null) break missing;
      id = R.id.include_edit_bar;
      View includeEditBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeEditBarView == null) break missing;
      EditLyricsBarBinding includeEditBar = EditLyricsBarBinding.bind(includeEditBarView);
      return new EditLyricsBinding((LinearLayout) rootView, appBar, toolbar, image, title, artist, unsavedPill, formatPill, formatPillIcon, formatPillLabel, lineCount, viewRawToggle, segmentView, segmentViewIcon, segmentViewLabel, segmentRaw, segmentRawIcon, segmentRawLabel, emptyScroll, entryPaste, entrySearch, entryOpen, entryNew, etLyrics, includeEditBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
