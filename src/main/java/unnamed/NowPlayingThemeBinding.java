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
 * Views of dialog_now_playing_theme (R.layout.b9) as its screens read them; the mapper builds
 * DialogNowPlayingThemeBinding on it.
 */
public abstract class NowPlayingThemeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected NowPlayingThemeBinding(Object bindingComponent, View root, int localFieldCount,
                androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static NowPlayingThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<NowPlayingThemeBinding>inflateInternal(inflater, R.layout.b9, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NowPlayingThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<NowPlayingThemeBinding>inflateInternal(inflater, R.layout.b9, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
