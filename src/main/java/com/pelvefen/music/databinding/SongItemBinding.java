/*
 * Concrete binding for a song row that fills title, artist, duration, subtitle visibility and the
 * cover image from a Song and a Glide RequestManager. Each setter, and invalidateAll, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and updates only the views that depend on what changed.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SongItemBinding extends AbstractSongItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Views reached by id fill slots 6 to 11 of the twelve-slot array built by mapBindings; slots
    // 0 to 5 hold the root and the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelvefen.music.R.id.guideline_end, 6);
    sViewsWithIds.put(com.pelvefen.music.R.id.guideline_start, 7);
    sViewsWithIds.put(com.pelvefen.music.R.id.barrier, 8);
    sViewsWithIds.put(com.pelvefen.music.R.id.track_number, 9);
    sViewsWithIds.put(com.pelvefen.music.R.id.divider, 10);
    sViewsWithIds.put(com.pelvefen.music.R.id.btn_menu, 11);
  }

  private long mDirtyFlags = -1L;

  public SongItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SongItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts each slot to the type AbstractSongItemBinding expects, so the order must match that
    // constructor; for example, slot 0 is the root ConstraintLayout and slot 1 is the cover.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Barrier) bindings[8],
        (android.widget.ImageView) bindings[11], (android.view.View) bindings[10], (com.pelvefen.music.widget.AutoGoneTextView) bindings[5],
        (androidx.constraintlayout.widget.Guideline) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[7], (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.pelvefen.music.widget.AutoGoneTextView) bindings[4], (com.pelvefen.music.widget.AutoGoneTextView) bindings[3]
        , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9]
        );
    this.durationText.setTag(null);
    this.coverView.setTag(null);
    this.container.setTag(null);
    this.subtitleText.setTag(null);
    this.artistText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 means everything is dirty, 0x1 means the song and 0x2 means the artwork, so 0x4
        // passes both the 0x5 and 0x7 checks in executeBindings.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 6 matches notifyPropertyChanged in setSong and id 5 matches setArtwork; any other id
    // returns false.
    if (5 == variableId) {
      setArtwork((com.bumptech.glide.RequestManager) variable);
    } else if (6 == variableId) {
      setSong((com.pelvefen.music.models.Song) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSong(com.pelvefen.music.models.Song song) {
    this.song = song;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    // requestRebind schedules executeBindings instead of updating views now, so several setter
    // calls before the next pass collapse into one.
    super.requestRebind();
  }

  @Override
  public void setArtwork(com.bumptech.glide.RequestManager artwork) {
    this.artwork = artwork;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags together, so a setter that runs during this pass sets fresh
      // bits and triggers its own later rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pelvefen.music.models.Song song = this.song;
    java.lang.String songArtistName = null;
    int songVisibility = 0;
    java.lang.String songTitle = null;
    java.lang.String songDurationString = null;
    com.bumptech.glide.RequestManager artwork = this.artwork;
    boolean songIsNull = false;
    // For example, after only setArtwork the flags are 0x2; 0x2 & 0x5 is 0, so the text views keep
    // their values and only the cover reload below runs.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null song, the three strings stay null and are passed to setText as null,
                // and the subtitle gets 8, which is View.GONE.
                if (song != null) {
                    // read song.durationString
                    songDurationString = song.getReadableDurationString();
                    // read song.artistName
                    songArtistName = song.getArtistName();
                    // read song.title
                    songTitle = song.getTitle();
                }
                // read (song) == (null)
                songIsNull = (song) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(songIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (song) == (null) ? View.GONE : View.VISIBLE
                songVisibility = ((song) == (null)) ? (8) : (0);
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, songDurationString);
        this.subtitleText.setVisibility(songVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, songArtistName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, songTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Runs for any of the three bits, because the cover depends on both variables; the song
        // may be null here.
        com.pelvefen.music.artistimage.SongImageKt.loadSongImage(this.coverView, song, artwork, false);
    }
  }
}
