/*
 * Runs deferred layout work for the editorial player after a layout pass. It removes itself on its
 * first call, so it fires only once. Kind 0 reapplies the fragment's bottom padding and restores
 * full artwork alpha when the fragment's alpha is 1. Any other kind sets the bottom padding of a
 * view found by ID from the laid-out heights; this is the path PlayerBarBinder takes when the
 * layout was not ready.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.codec.NPFog;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This is the view whose ViewTreeObserver holds this listener. It is passed in as a
     * ConstraintLayout.
     */
    public final View targetView;
    public final EditorialPlayerFragment fragment;
    public final int kind;

    public PlayerLayoutListener(ConstraintLayout constraintLayout, EditorialPlayerFragment editorialPlayerFragment, int i) {
        this.kind = i;
        this.targetView = constraintLayout;
        this.fragment = editorialPlayerFragment;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.kind;
        EditorialPlayerFragment editorialPlayerFragment = this.fragment;
        View view = this.targetView;
        switch (i) {
            case 0: {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int initTrigger = EditorialPlayerFragment.initTrigger;
                editorialPlayerFragment.applyBottomPadding();
                LayoutBinding binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                // A missing artwork view, or a fragment alpha other than 1, leaves the artwork
                // alpha untouched.
                if (((FragmentBinding) binding).artworkView != null && editorialPlayerFragment.alpha == 1.0f) {
                    editorialPlayerFragment.setArtworkAlpha(1.0f);
                }
                return;
            }
            default: {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View fragmentView = editorialPlayerFragment.getView();
                if (fragmentView != null) {
                    View paddedView = fragmentView.findViewById(NPFog.d(2131363755));
                    if (paddedView != null) {
                        LayoutBinding binding = editorialPlayerFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        int height = ((FragmentBinding) binding).layout.getHeight();
                        binding = editorialPlayerFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // This uses the same formula as the immediate path: layout height minus
                        // the title top, minus the truncated bottom offset, minus the top offset.
                        paddedView.setPadding(0, 0, 0,
                                height - ((FragmentBinding) binding).titleText.getTop() - (int) editorialPlayerFragment.bottomOffset - editorialPlayerFragment.topOffset);
                    }
                }
                return;
            }
        }
    }
}
