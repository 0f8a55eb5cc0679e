/*
 * Binds player state to the editorial player screen's views. kind chooses what invoke expects:
 * playback speed, bar visibility, an extra view's visibility, the current song, position,
 * duration, a song selection, shuffle mode or repeat mode. Each view branch reads the fragment's
 * binding through Intrinsics.checkNotNull, so a call while the binding is null throws
 * NullPointerException. The visibility branch (kind 1) shares fragment state with
 * PlayerLayoutListener and FadeAnimatorListener. It sets the bottom padding now or after the next
 * layout, cancels any running alpha animator, and starts a 300 ms fade unless the alpha already
 * matches the target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.models.RepeatMode;
import com.pelvefen.music.models.ShuffleMode;
import com.pelvefen.music.models.Song;

import java.util.Arrays;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerBarBinder implements Function1 {
    public final int kind;
    public final EditorialPlayerFragment fragment;

    public PlayerBarBinder(EditorialPlayerFragment editorialPlayerFragment, int i) {
        this.kind = i;
        this.fragment = editorialPlayerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // These defaults are shared by the branches: full alpha for a shown bar, an active toggle,
        // and visibility 0 (VISIBLE).
        float targetAlpha = 1.0f;
        boolean active = true;
        int visible = 0;
        final EditorialPlayerFragment editorialPlayerFragment = this.fragment;
        switch (i) {
            case 0: {
                Float speed = (Float) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                LayoutBinding binding = editorialPlayerFragment.binding;
                // A speed of exactly 1.0 shows a string resource. Any other value, null included,
                // goes through the format, so 1.5 becomes 1.50× in the default locale.
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).speedLabel
                        .setText(speed != null && speed.floatValue() == 1.0f ? editorialPlayerFragment.getString(NPFog.d(2132017157))
                        : String.format("%.2f\u00d7", Arrays.copyOf(new Object[]{speed}, 1)));
                return unit;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                // Unboxing throws NullPointerException on a null Boolean.
                boolean shown = bool;
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).speedToggle.setActivated(shown);
                if (!shown) {
                    targetAlpha = 0.0f;
                }
                // When the bar comes back from fully hidden (alpha 0) and the layout is already
                // laid out, the bar is measured and its padding reapplied before updateVisibility
                // runs.
                if (shown && editorialPlayerFragment.alpha == 0.0f) {
                    binding = editorialPlayerFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    if (((FragmentBinding) binding).layout.isLaidOut()) {
                        editorialPlayerFragment.measureBar();
                        editorialPlayerFragment.applyBottomPadding();
                    }
                }
                editorialPlayerFragment.updateVisibility(shown);
                // In portrait, the content panel is made visible (0) whether the bar is shown or
                // hidden. A shown bar may set it invisible again below if no fade is needed.
                if (!editorialPlayerFragment.isLandscape) {
                    binding = editorialPlayerFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((FragmentBinding) binding).contentPanel.setVisibility(0);
                }
                if (shown && !editorialPlayerFragment.isLandscape) {
                    binding = editorialPlayerFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ConstraintLayout constraintLayout = ((FragmentBinding) binding).layout;
                    // The padding depends on measured heights. So when the layout is not yet laid
                    // out or has a layout pending, the work is deferred to a one-shot
                    // PlayerLayoutListener of kind 1, which runs the same computation.
                    if (!constraintLayout.isLaidOut() || constraintLayout.isLayoutRequested()) {
                        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(constraintLayout, editorialPlayerFragment, 1));
                    } else {
                        View view = editorialPlayerFragment.getView();
                        if (view != null) {
                            View paddedView = view.findViewById(NPFog.d(2131363755));
                            if (paddedView != null) {
                                binding = editorialPlayerFragment.binding;
                                Intrinsics.checkNotNull(binding);
                                int height = ((FragmentBinding) binding).layout.getHeight();
                                binding = editorialPlayerFragment.binding;
                                Intrinsics.checkNotNull(binding);
                                // Bottom padding is the layout height minus the title's top, minus
                                // the bottom offset truncated to int, minus the top offset. For
                                // example, height 2000, title top 1200, bottomOffset 150.7 and
                                // topOffset 50 give 2000 − 1200 − 150 − 50 = 600.
                                paddedView.setPadding(0, 0, 0,
                                        height - ((FragmentBinding) binding).titleText.getTop() - (int) editorialPlayerFragment.bottomOffset - editorialPlayerFragment.topOffset);
                            }
                        }
                    }
                }
                // The field is cleared before cancel so it never refers to a cancelled animator. A
                // new animator is stored only after it has started.
                ValueAnimator valueAnimator = editorialPlayerFragment.alphaAnimator;
                editorialPlayerFragment.alphaAnimator = null;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                float currentAlpha = editorialPlayerFragment.alpha;
                // When the alpha already equals the target, no animation runs. The mist is updated
                // directly, and a shown portrait bar sets the content panel to 4 (INVISIBLE).
                if (currentAlpha == targetAlpha) {
                    editorialPlayerFragment.updateMist(shown);
                    if (!editorialPlayerFragment.isLandscape && shown) {
                        binding = editorialPlayerFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((FragmentBinding) binding).contentPanel.setVisibility(4);
                    }
                } else {
                    // Otherwise a fade runs over 300 ms, feeding a 0-to-1 fraction to the
                    // fragment's update listener. The start and end alphas are stored on the
                    // fragment before the animator starts.
                    editorialPlayerFragment.fromAlpha = currentAlpha;
                    editorialPlayerFragment.toAlpha = targetAlpha;
                    binding = editorialPlayerFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((FragmentBinding) binding).rootView.setLayerType(2, null);
                    editorialPlayerFragment.startFade();
                    ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    fadeAnimator.setDuration(300L);
                    fadeAnimator.setInterpolator(editorialPlayerFragment.interpolator);
                    fadeAnimator.addUpdateListener(editorialPlayerFragment.alphaUpdateListener);
                    // FadeAnimatorListener receives the target alpha and the shown flag for when
                    // the fade ends.
                    fadeAnimator.addListener(new FadeAnimatorListener(editorialPlayerFragment, targetAlpha, shown));
                    fadeAnimator.start();
                    editorialPlayerFragment.alphaAnimator = fadeAnimator;
                }
                return unit;
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                // false hides the extra view with 8 (GONE), and true shows it with 0.
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).extraView.setVisibility(!bool.booleanValue() ? 8 : visible);
                return unit;
            }
            case 3: {
                Song song = (Song) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).titleText.setText(song.getTitle());
                binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).artistText.setText(editorialPlayerFragment.formatArtistLine(song));
                // Song colors are applied after the text and before the artwork request starts.
                UiCompatUtils.applySongColors(editorialPlayerFragment.getColorScheme(), editorialPlayerFragment.requireContext(), song);
                binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ShapeableImageView shapeableImageView = ((FragmentBinding) binding).artworkView;
                // The binding's artwork view can be null, and then no artwork request is made.
                if (shapeableImageView != null) {
                    LoaderDefaults defaults = GlideLoader.defaults;
                    // Requests the artwork at 1000 by 1000 with the shared options, delivering the
                    // result through CallbackExecutors.DEFAULT.
                    ArtworkRequest request = (ArtworkRequest) ((ArtworkRequest) GlideLoader.loadArt(com.bumptech.glide.au300.á(editorialPlayerFragment.getContext())
                            .ã(editorialPlayerFragment), song, null, 12).applyOption(ArtworkOptions.DEFAULT)).resize(1000, 1000);
                    request.into(new ImageTarget(shapeableImageView), null, request, CallbackExecutors.DEFAULT);
                }
                return unit;
            }
            case 4: {
                Long position = (Long) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).positionView.setPosition(position.longValue());
                return unit;
            }
            case 5: {
                Long duration = (Long) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).durationView.setDuration(duration.longValue());
                return unit;
            }
            case 6: {
                // The selection is handed to the now-playing view model, and no view is touched.
                Song song = (Song) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                ((NowPlayingViewModel) editorialPlayerFragment.playerViewModel.getValue()).selectSong(song);
                return unit;
            }
            case 7: {
                ShuffleMode shuffleMode = (ShuffleMode) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                // Only ShuffleMode.SHUFFLE marks the button active. The icon is the same in every
                // mode.
                if (shuffleMode != ShuffleMode.SHUFFLE) {
                    active = false;
                }
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).shuffleButton.setIcon(editorialPlayerFragment.requireContext().getDrawable(NPFog.d(2131232592)));
                binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The third argument is false here and for repeat, but true for the like button in
                // PlayerStateCollector.
                editorialPlayerFragment.setToggleState(((FragmentBinding) binding).shuffleButton, active, false);
                return unit;
            }
            default: {
                RepeatMode repeatMode = (RepeatMode) obj;
                int initTrigger = EditorialPlayerFragment.initTrigger;
                int modeIndex;
                // A null mode maps to -1 and so ends in PlaybackException, as does any mode whose
                // switch-map index is not 1, 2 or 3.
                if (repeatMode == null) {
                    modeIndex = -1;
                } else {
                    modeIndex = RepeatModeSwitch.$SwitchMap$com$piyush$music$models$RepeatMode[repeatMode.ordinal()];
                }
                // Indexes 1 and 2 share icon u3, while index 3 uses u2.
                int icon = R.drawable.u3;
                if (modeIndex != 1 && modeIndex != 2) {
                    if (modeIndex != 3) {
                        throw new PlaybackException();
                    }
                    icon = R.drawable.u2;
                }
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).repeatButton.setIcon(editorialPlayerFragment.requireContext().getDrawable(icon));
                binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The button is active for every mode except RepeatMode.NONE.
                editorialPlayerFragment.setToggleState(((FragmentBinding) binding).repeatButton, repeatMode == RepeatMode.NONE ? false : active, false);
                return unit;
            }
        }
    }
}
