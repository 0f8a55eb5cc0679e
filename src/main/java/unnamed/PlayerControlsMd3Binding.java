package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_playback_controls_md3 (R.layout.f5) as its screens read them; the mapper builds
 * LayoutPlaybackControlsMd3Binding on it.
 */
public abstract class PlayerControlsMd3Binding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView albumCardLayout;

    @NonNull
    public final android.widget.TextView albumDetail;

    @NonNull
    public final android.widget.TextView artistName;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final com.pelvefen.music.widget.MaxSizeFrameLayout maxSizeContainer;

    @NonNull
    public final android.widget.ImageButton playPauseButton;

    @NonNull
    public final com.google.android.material.card.MaterialCardView playPauseCard;

    @NonNull
    public final android.widget.TextView songTitle;

    @NonNull
    public final com.google.android.material.slider.Slider timePositionSlider;

    @NonNull
    public final android.widget.TextView timeTextCurrent;

    @NonNull
    public final android.widget.TextView timeTextTotal;

    @NonNull
    public final androidx.databinding.ViewStubProxy volumeStub;

    @Nullable
    protected androidx.lifecycle.ViewModel mViewModel;

    protected PlayerControlsMd3Binding(Object bindingComponent, View root, int localFieldCount,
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
        super(bindingComponent, root, localFieldCount);
        this.albumCardLayout = albumCardLayout;
        this.albumDetail = albumDetail;
        this.artistName = artistName;
        this.container = container;
        this.maxSizeContainer = maxSizeContainer;
        this.playPauseButton = playPauseButton;
        this.playPauseCard = playPauseCard;
        this.songTitle = songTitle;
        this.timePositionSlider = timePositionSlider;
        this.timeTextCurrent = timeTextCurrent;
        this.timeTextTotal = timeTextTotal;
        this.volumeStub = volumeStub;
    }

    public abstract void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel);

    @Nullable
    public androidx.lifecycle.ViewModel getViewModel() {
        return mViewModel;
    }
}
