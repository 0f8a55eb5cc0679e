package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_player_bottom_controls_md3 (R.layout.c5) as its screens read them; the mapper builds
 * FragmentPlayerBottomControlsMd3Binding on it.
 */
public abstract class PlayerBottomControlsMd3Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomControlsContainer;

    @NonNull
    public final android.view.View bottomControlsRipple;

    protected PlayerBottomControlsMd3Binding(Object bindingComponent, View root, int localFieldCount,
                android.widget.LinearLayout bottomControlsContainer, android.view.View bottomControlsRipple) {
        super(bindingComponent, root, localFieldCount);
        this.bottomControlsContainer = bottomControlsContainer;
        this.bottomControlsRipple = bottomControlsRipple;
    }
}
