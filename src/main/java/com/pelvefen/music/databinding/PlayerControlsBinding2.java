/*
 * Abstract data binding for playback controls: a seek bar with elapsed and total time text,
 * shuffle, repeat, previous and next buttons, a floating action button, and title, artist and song
 * info text. Subclasses pass views to the constructor, which stores some under other names. The
 * static inflate methods build an instance from layout bw with no parent.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelvefen.music.widget.MediaSeekBar;

public abstract class PlayerControlsBinding2 extends androidx.databinding.ViewDataBinding {

    protected PlayerControlsBinding2(Object o, View view, int i, FloatingActionButton fab, TextView elapsedText, ConstraintLayout sheetLayout, ImageButton shuffleButton, ImageButton repeatButton, MediaSeekBar seekBar, TextView totalTimeText, ImageButton previousButton, RelativeLayout panelRoot, ImageButton nextButton, TextView titleText, TextView artistText, MaterialTextView songInfoText, FrameLayout frameContainer) {
        super(o, view, i);
        this.fab = fab;
        this.elapsedText = elapsedText;
        // The sheetLayout argument is exposed as controlsLayout, so callers find it under that
        // name.
        this.controlsLayout = sheetLayout;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.seekBar = seekBar;
        this.totalTimeText = totalTimeText;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.artistText = artistText;
        // Likewise, the songInfoText argument becomes albumText.
        this.albumText = songInfoText;
    }
    public final FloatingActionButton fab;
    public final TextView elapsedText;
    public final ConstraintLayout controlsLayout;
    public final com.pelvefen.music.widget.MediaSeekBar seekBar;
    public final TextView totalTimeText;
    public final ImageButton shuffleButton;
    public final ImageButton repeatButton;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final TextView artistText;
    public final com.google.android.material.textview.MaterialTextView albumText;
    public final TextView titleText;
    public static PlayerControlsBinding2 inflate(android.view.LayoutInflater inflater) {
        // Shortcut that passes DataBindingUtil's default component to the overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayerControlsBinding2 inflate(android.view.LayoutInflater inflater, Object component) {
        // No parent is given, so the root gets no parent layout params and stays detached; the
        // caller must add getRoot() to a view hierarchy itself.
        return (PlayerControlsBinding2)androidx.databinding.ViewDataBinding.<PlayerControlsBinding2>inflateInternal(inflater, com.pelvefen.music.R.layout.bw, null, false, component);
    }
}
