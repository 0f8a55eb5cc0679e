package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.BR;

/**
 * layout/layout_playback_controls_md3 (R.layout.f5): the MD3 playback controls
 */
public class LayoutPlaybackControlsMd3Binding extends PlayerControlsMd3Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.max_size_container, 2);
        viewsWithIds.put(R.id.album_card_layout, 3);
        viewsWithIds.put(R.id.song_title, 4);
        viewsWithIds.put(R.id.artist_name, 5);
        viewsWithIds.put(R.id.album_detail, 6);
        viewsWithIds.put(R.id.time_position_slider, 7);
        viewsWithIds.put(R.id.time_text_current, 8);
        viewsWithIds.put(R.id.time_text_total, 9);
        viewsWithIds.put(R.id.play_pause_card, 10);
        viewsWithIds.put(R.id.play_pause_button, 11);
        viewsWithIds.put(R.id.volume_stub, 12);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public LayoutPlaybackControlsMd3Binding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 13, sIncludes, viewsWithIds));
    }

    private LayoutPlaybackControlsMd3Binding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[3],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[1],
                (com.pelvefen.music.widget.MaxSizeFrameLayout) bindings[2],
                (android.widget.ImageButton) bindings[11],
                (com.google.android.material.card.MaterialCardView) bindings[10],
                (android.widget.TextView) bindings[4],
                (com.google.android.material.slider.Slider) bindings[7],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12]));
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.volumeStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    protected LayoutPlaybackControlsMd3Binding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.card.MaterialCardView albumCardLayout,
                android.widget.TextView albumDetail, android.widget.TextView artistName,
                android.widget.LinearLayout container,
                com.pelvefen.music.widget.MaxSizeFrameLayout maxSizeContainer,
                android.widget.ImageButton playPauseButton,
                com.google.android.material.card.MaterialCardView playPauseCard,
                android.widget.TextView songTitle,
                com.google.android.material.slider.Slider timePositionSlider,
                android.widget.TextView timeTextCurrent, android.widget.TextView timeTextTotal,
                androidx.databinding.ViewStubProxy volumeStub) {
        super(bindingComponent, root, localFieldCount, albumCardLayout, albumDetail, artistName, container,
                maxSizeContainer, playPauseButton, playPauseCard, songTitle, timePositionSlider,
                timeTextCurrent, timeTextTotal, volumeStub);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((androidx.lifecycle.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
