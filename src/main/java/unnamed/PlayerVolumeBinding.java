package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Views of the player's volume row (layout_volume_bar, R.layout.f9): the two volume icons and
 * the seek bar between them.
 */
public abstract class PlayerVolumeBinding extends BindingHolder {
    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final AppCompatSeekBar volumeSeekBar;

    protected PlayerVolumeBinding(Object bindingComponent, View root, int localFieldCount, ImageView endIcon,
            ImageView startIcon, AppCompatSeekBar volumeSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.endIcon = endIcon;
        this.startIcon = startIcon;
        this.volumeSeekBar = volumeSeekBar;
    }
}
