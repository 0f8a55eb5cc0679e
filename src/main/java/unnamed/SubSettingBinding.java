package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_sub_settings (R.layout.cd) as its screens read them; the mapper builds
 * FragmentSubSettingsBinding on it.
 */
public abstract class SubSettingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final android.widget.FrameLayout contentLayout;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    protected SubSettingBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
                android.widget.FrameLayout contentLayout,
                androidx.fragment.app.FragmentContainerView fragmentContainer,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
