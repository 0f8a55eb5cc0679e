package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout/fragment_player_controls (R.layout.c6): the player controls: texts, seek bar, volume and the transport buttons
 */
public class FragmentPlayerControlsBinding extends BindingHolder {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(18);
        includes.setIncludes(0, new String[] {"layout_volume_bar"}, new int[] {2},
                new int[] {R.layout.f9});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.seek_bar_layout, 3);
        viewsWithIds.put(R.id.seek_bar, 4);
        viewsWithIds.put(R.id.elapsed_text, 5);
        viewsWithIds.put(R.id.duration_text, 6);
        viewsWithIds.put(R.id.player_controls, 7);
        viewsWithIds.put(R.id.song_title, 8);
        viewsWithIds.put(R.id.music_controls, 9);
        viewsWithIds.put(R.id.previous_button, 10);
        viewsWithIds.put(R.id.repeat_button, 11);
        viewsWithIds.put(R.id.play_pause_button, 12);
        viewsWithIds.put(R.id.shuffle_button, 13);
        viewsWithIds.put(R.id.next_button, 14);
        viewsWithIds.put(R.id.song_info_text, 15);
        viewsWithIds.put(R.id.guideline_start, 16);
        viewsWithIds.put(R.id.guideline_end, 17);
    }

    @NonNull
    public final com.pelvefen.music.widget.FadeInFadeOutTextView fadeTextView1;

    @NonNull
    public final android.widget.LinearLayout musicControls;

    @NonNull
    public final android.widget.ImageButton nextButton;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton playPauseButton;

    @NonNull
    public final android.widget.LinearLayout playerControls;

    @NonNull
    public final android.widget.ImageButton previousButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.pelvefen.music.widget.MediaSeekBar seekBar;

    @NonNull
    public final android.widget.FrameLayout seekBarLayout;

    @NonNull
    public final android.widget.TextView songInfoText;

    @NonNull
    public final com.pelvefen.music.widget.FadeInFadeOutTextView songTitle;

    @Nullable
    public final LayoutPlayerVolumeBinding volumeBinding;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentPlayerControlsBinding(Object bindingComponent, View root,
                LayoutPlayerVolumeBinding volumeBinding, android.widget.LinearLayout musicControls,
                com.google.android.material.floatingactionbutton.FloatingActionButton playPauseButton,
                androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                com.pelvefen.music.widget.MediaSeekBar seekBar, android.widget.ImageButton previousButton,
                android.widget.FrameLayout seekBarLayout, android.widget.ImageButton nextButton,
                android.widget.TextView songInfoText,
                com.pelvefen.music.widget.FadeInFadeOutTextView songTitle,
                com.pelvefen.music.widget.FadeInFadeOutTextView fadeTextView1,
                android.widget.LinearLayout playerControls) {
        super(bindingComponent, root, 0);
        this.fadeTextView1 = fadeTextView1;
        this.musicControls = musicControls;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.playerControls = playerControls;
        this.previousButton = previousButton;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.seekBarLayout = seekBarLayout;
        this.songInfoText = songInfoText;
        this.songTitle = songTitle;
        this.volumeBinding = volumeBinding;
        setContainedBinding(this.volumeBinding);
    }

    public FragmentPlayerControlsBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 18, includes, viewsWithIds));
    }

    private FragmentPlayerControlsBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, (LayoutPlayerVolumeBinding) bindings[2],
                (android.widget.LinearLayout) bindings[9],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.pelvefen.music.widget.MediaSeekBar) bindings[4],
                (android.widget.ImageButton) bindings[10], (android.widget.FrameLayout) bindings[3],
                (android.widget.ImageButton) bindings[14], (android.widget.TextView) bindings[15],
                (com.pelvefen.music.widget.FadeInFadeOutTextView) bindings[8],
                (com.pelvefen.music.widget.FadeInFadeOutTextView) bindings[1],
                (android.widget.LinearLayout) bindings[7]);
        this.rootLayout.setTag(null);
        this.fadeTextView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        if (volumeBinding != null) {
            volumeBinding.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (volumeBinding != null && volumeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (volumeBinding != null) {
            executeBindingsOn(volumeBinding);
        }
    }
}
