package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.pelvefen.music.R;

/**
 * Views of dialog_replaygain_preamp (R.layout.ba) as its screens read them; the mapper builds
 * DialogReplaygainPreampBinding on it.
 */
public abstract class PreampBinding extends ViewDataBinding {
    @NonNull
    public final com.pelvefen.music.databinding.DialogButtonsBinding buttons;

    @NonNull
    public final android.widget.TextView noTagsLabel;

    @NonNull
    public final android.widget.SeekBar noTagsSeekBar;

    @NonNull
    public final android.widget.TextView tagsLabel;

    @NonNull
    public final android.widget.SeekBar tagsSeekBar;

    protected PreampBinding(Object bindingComponent, View root, int localFieldCount,
                com.pelvefen.music.databinding.DialogButtonsBinding buttons,
                android.widget.TextView noTagsLabel, android.widget.SeekBar noTagsSeekBar,
                android.widget.TextView tagsLabel, android.widget.SeekBar tagsSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.buttons = buttons;
        this.noTagsLabel = noTagsLabel;
        this.noTagsSeekBar = noTagsSeekBar;
        this.tagsLabel = tagsLabel;
        this.tagsSeekBar = tagsSeekBar;
    }

    @NonNull
    public static PreampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<PreampBinding>inflateInternal(inflater, R.layout.ba, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreampBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PreampBinding>inflateInternal(inflater, R.layout.ba, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
