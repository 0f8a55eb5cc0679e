package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.Tag;

// Binding of SongTagEditorDialog over layout song_tag_editor: the bound Tag fills the nine fields.
public class SongTagEditorBinding extends ViewDataBinding {
  @NonNull public final EditText etTitle;
  @NonNull public final EditText etAlbum;
  @NonNull public final EditText etArtist;
  @NonNull public final EditText etGenre;
  @NonNull public final EditText etYear;
  @NonNull public final EditText etTrackNumber;
  @NonNull public final EditText etDiscNumber;
  @NonNull public final EditText etAlbumArtist;
  @NonNull public final EditText etLyrics;
  @NonNull public final ScrollView scrollView;
  @NonNull public final View topDivider;
  @NonNull public final View bottomDivider;
  @NonNull public final ProgressBar progress;
  @NonNull public final View btnCancel;
  @NonNull public final View btnSave;
  @Nullable protected Tag mTag;
  private boolean dirty = true;

  private SongTagEditorBinding(@NonNull View root) {
    super(DataBindingUtil.getDefaultComponent(), root, 0);
    etTitle = root.findViewById(R.id.et_title);
    etAlbum = root.findViewById(R.id.et_album);
    etArtist = root.findViewById(R.id.et_artist);
    etGenre = root.findViewById(R.id.et_genre);
    etYear = root.findViewById(R.id.et_year);
    etTrackNumber = root.findViewById(R.id.et_track_number);
    etDiscNumber = root.findViewById(R.id.et_disc_number);
    etAlbumArtist = root.findViewById(R.id.et_album_artist);
    etLyrics = root.findViewById(R.id.et_lyrics);
    scrollView = root.findViewById(R.id.scroll_view);
    topDivider = root.findViewById(R.id.top_divider);
    bottomDivider = root.findViewById(R.id.bottom_divider);
    progress = root.findViewById(R.id.progress);
    btnCancel = root.findViewById(R.id.btn_cancel);
    btnSave = root.findViewById(R.id.btn_save);
  }

  @NonNull
  public static SongTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return new SongTagEditorBinding(inflater.inflate(R.layout.song_tag_editor, null, false));
  }

  public void setTag(@Nullable Tag tag) {
    mTag = tag;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    Song song = mTag != null ? mTag.getSong() : null;
    if (song == null) {
      return;
    }
    etTitle.setText(song.getTitle());
    etAlbum.setText(song.getAlbumName());
    etArtist.setText(song.getArtistName());
    etGenre.setText(song.getGenre());
    etYear.setText(String.valueOf(song.getYear()));
    etTrackNumber.setText(String.valueOf(song.getTrackNumber()));
    etDiscNumber.setText(String.valueOf(song.getDiscNumber()));
    etAlbumArtist.setText(song.getAlbumArtist());
    etLyrics.setText(mTag.getLyrics());
  }
}
