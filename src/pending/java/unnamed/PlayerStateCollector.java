/*
 * Collects flow values for the editorial player, with kind choosing how each value is handled.
 * Kind 0 passes a ColorPalette to the fragment. Every other kind treats the value as the liked
 * flag for the like button. emit does its work synchronously and returns Unit without suspending.
 */
package unnamed;

import com.pelvefen.music.R;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PlayerStateCollector implements FlowCollector {
    public final int kind;
    public final EditorialPlayerFragment fragment;

    public PlayerStateCollector(EditorialPlayerFragment editorialPlayerFragment, int i) {
        this.kind = i;
        this.fragment = editorialPlayerFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.fragment.applyPalette((ColorPalette) obj);
                return Unit.INSTANCE;
            default:
                // A null value throws NullPointerException on unboxing.
                boolean liked = ((Boolean) obj).booleanValue();
                EditorialPlayerFragment editorialPlayerFragment = this.fragment;
                LayoutBinding binding = editorialPlayerFragment.binding;
                // The icon is chosen from the liked flag. The toggle state is then set with a
                // third argument of true, unlike the shuffle and repeat buttons.
                Intrinsics.checkNotNull(binding);
                ((FragmentBinding) binding).likeButton.setIcon(editorialPlayerFragment.requireContext().getDrawable(liked ? R.drawable.o8 : NPFog.d(2131232355)));
                binding = editorialPlayerFragment.binding;
                Intrinsics.checkNotNull(binding);
                editorialPlayerFragment.setToggleState(((FragmentBinding) binding).likeButton, liked, true);
                return Unit.INSTANCE;
        }
    }
}
