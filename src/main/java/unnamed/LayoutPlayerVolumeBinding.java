package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The volume row as fragment_player_controls includes it; LayoutVolumeBarBinding binds it.
 */
public abstract class LayoutPlayerVolumeBinding extends PlayerVolumeBinding {
    protected LayoutPlayerVolumeBinding(Object bindingComponent, View root, int localFieldCount, ImageView endIcon,
            ImageView startIcon, AppCompatSeekBar volumeSeekBar) {
        super(bindingComponent, root, localFieldCount, endIcon, startIcon, volumeSeekBar);
    }
}
