package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_main_settings (R.layout.c1) as its screens read them; the mapper builds
 * FragmentMainSettingsBinding on it.
 */
public abstract class SettingsMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout hubContainer;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView searchBar;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.widget.FrameLayout searchLayout;

    @NonNull
    public final com.pelvefen.music.fragments.settings.search.SettingsSearchOverlay searchOverlay;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    protected SettingsMainBinding(Object bindingComponent, View root, int localFieldCount,
                android.widget.LinearLayout hubContainer, androidx.core.widget.NestedScrollView scrollView,
                com.google.android.material.card.MaterialCardView searchBar,
                android.widget.EditText searchInput, android.widget.FrameLayout searchLayout,
                com.pelvefen.music.fragments.settings.search.SettingsSearchOverlay searchOverlay,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.hubContainer = hubContainer;
        this.scrollView = scrollView;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.searchOverlay = searchOverlay;
        this.toolbar = toolbar;
    }
}
