package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_player_editorial (R.layout.c7) as its screens read them; the mapper builds
 * FragmentPlayerEditorialBinding and its landscape twin on it.
 */
public abstract class FragmentEditorialPlayerBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView albumArt;

    @NonNull
    public final android.widget.FrameLayout artworkContainer;

    @Nullable
    public final android.view.View baseLayer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;

    @NonNull
    public final android.widget.LinearLayout controlsBar;

    @NonNull
    public final com.google.android.material.card.MaterialCardView controlsContainer;

    @NonNull
    public final com.google.android.material.button.MaterialButton favoriteToggle;

    @NonNull
    public final com.google.android.material.card.MaterialCardView infoCard;

    @NonNull
    public final com.google.android.material.button.MaterialButton leftActionButton;

    @NonNull
    public final android.view.View mistView;

    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton overflowButton;

    @NonNull
    public final android.view.View overlay;

    @Nullable
    public final android.view.View overlayBottom;

    @NonNull
    public final android.view.View overlayView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton playPauseButton;

    @NonNull
    public final com.google.android.material.card.MaterialCardView playerCard;

    @NonNull
    public final com.google.android.material.button.MaterialButton prevButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton repeatButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton rightActionButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.pelvefen.music.widget.MediaSeekBar seekThumb;

    @NonNull
    public final com.google.android.material.button.MaterialButton shadowButtonA;

    @NonNull
    public final com.google.android.material.button.MaterialButton shadowButtonB;

    @NonNull
    public final com.google.android.material.button.MaterialButton shadowButtonC;

    @NonNull
    public final com.google.android.material.button.MaterialButton shadowButtonD;

    @NonNull
    public final com.google.android.material.button.MaterialButton shadowButtonE;

    @NonNull
    public final com.google.android.material.button.MaterialButton shadowButtonF;

    @NonNull
    public final com.pelvefen.music.widget.ShadowView shadowOne;

    @NonNull
    public final com.pelvefen.music.widget.ShadowView shadowTwo;

    @NonNull
    public final com.google.android.material.button.MaterialButton shuffleButton;

    @NonNull
    public final com.google.android.material.slider.Slider slider;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView timeEnd;

    @NonNull
    public final android.widget.TextView timeStart;

    @NonNull
    public final android.widget.TextView titleText;

    protected FragmentEditorialPlayerBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.imageview.ShapeableImageView albumArt,
                android.widget.FrameLayout artworkContainer, android.view.View baseLayer,
                androidx.constraintlayout.widget.ConstraintLayout content,
                android.widget.LinearLayout controlsBar,
                com.google.android.material.card.MaterialCardView controlsContainer,
                com.google.android.material.button.MaterialButton favoriteToggle,
                com.google.android.material.card.MaterialCardView infoCard,
                com.google.android.material.button.MaterialButton leftActionButton,
                android.view.View mistView, com.google.android.material.button.MaterialButton nextButton,
                com.google.android.material.button.MaterialButton overflowButton, android.view.View overlay,
                android.view.View overlayBottom, android.view.View overlayView,
                androidx.viewpager2.widget.ViewPager2 pager,
                com.google.android.material.floatingactionbutton.FloatingActionButton playPauseButton,
                com.google.android.material.card.MaterialCardView playerCard,
                com.google.android.material.button.MaterialButton prevButton,
                com.google.android.material.button.MaterialButton repeatButton,
                com.google.android.material.button.MaterialButton rightActionButton,
                androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                com.pelvefen.music.widget.MediaSeekBar seekThumb,
                com.google.android.material.button.MaterialButton shadowButtonA,
                com.google.android.material.button.MaterialButton shadowButtonB,
                com.google.android.material.button.MaterialButton shadowButtonC,
                com.google.android.material.button.MaterialButton shadowButtonD,
                com.google.android.material.button.MaterialButton shadowButtonE,
                com.google.android.material.button.MaterialButton shadowButtonF,
                com.pelvefen.music.widget.ShadowView shadowOne,
                com.pelvefen.music.widget.ShadowView shadowTwo,
                com.google.android.material.button.MaterialButton shuffleButton,
                com.google.android.material.slider.Slider slider, android.widget.TextView subtitleText,
                android.widget.TextView timeEnd, android.widget.TextView timeStart,
                android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.albumArt = albumArt;
        this.artworkContainer = artworkContainer;
        this.baseLayer = baseLayer;
        this.content = content;
        this.controlsBar = controlsBar;
        this.controlsContainer = controlsContainer;
        this.favoriteToggle = favoriteToggle;
        this.infoCard = infoCard;
        this.leftActionButton = leftActionButton;
        this.mistView = mistView;
        this.nextButton = nextButton;
        this.overflowButton = overflowButton;
        this.overlay = overlay;
        this.overlayBottom = overlayBottom;
        this.overlayView = overlayView;
        this.pager = pager;
        this.playPauseButton = playPauseButton;
        this.playerCard = playerCard;
        this.prevButton = prevButton;
        this.repeatButton = repeatButton;
        this.rightActionButton = rightActionButton;
        this.rootLayout = rootLayout;
        this.seekThumb = seekThumb;
        this.shadowButtonA = shadowButtonA;
        this.shadowButtonB = shadowButtonB;
        this.shadowButtonC = shadowButtonC;
        this.shadowButtonD = shadowButtonD;
        this.shadowButtonE = shadowButtonE;
        this.shadowButtonF = shadowButtonF;
        this.shadowOne = shadowOne;
        this.shadowTwo = shadowTwo;
        this.shuffleButton = shuffleButton;
        this.slider = slider;
        this.subtitleText = subtitleText;
        this.timeEnd = timeEnd;
        this.timeStart = timeStart;
        this.titleText = titleText;
    }
}
