package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_player_bottom_controls (R.layout.c4) as its screens read them; the mapper builds
 * FragmentPlayerBottomControlsBinding on it.
 */
public abstract class PlayerBottomControlsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton playPauseButton;

    @Nullable
    protected androidx.lifecycle.ViewModel mViewModel;

    protected PlayerBottomControlsBinding(Object bindingComponent, View root, int localFieldCount,
                android.widget.ImageButton playPauseButton) {
        super(bindingComponent, root, localFieldCount);
        this.playPauseButton = playPauseButton;
    }

    public abstract void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel);

    @Nullable
    public androidx.lifecycle.ViewModel getViewModel() {
        return mViewModel;
    }
}
