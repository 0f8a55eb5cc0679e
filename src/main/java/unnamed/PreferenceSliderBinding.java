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
 * Views of layout_preference_with_slider (R.layout.f6) as its screens read them; the mapper builds
 * LayoutPreferenceWithSliderBinding on it.
 */
public abstract class PreferenceSliderBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.slider.Slider slider;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.TextView title;

    protected PreferenceSliderBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.slider.Slider slider, android.widget.TextView subtitle,
                android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.slider = slider;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static PreferenceSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<PreferenceSliderBinding>inflateInternal(inflater, R.layout.f6, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferenceSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PreferenceSliderBinding>inflateInternal(inflater, R.layout.f6, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
