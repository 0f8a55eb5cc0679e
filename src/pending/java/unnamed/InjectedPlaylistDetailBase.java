package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.detail.playlist.PlaylistDetailFragment;

/**
 * Only PlaylistDetailFragment may extend this. inject casts this to it to fill three fields.
 */
public abstract class InjectedPlaylistDetailBase<T> extends BaseSelectionFragment<T> implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    public volatile ComponentManager componentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper on first use and keeps it. The flag is derived from the same base
     * context.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.disableGetContextFix = MathUtils2.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field ensures any thread that sees the manager sees
        // it fully built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached, this returns null, unless the stored flag allows returning the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();;
        return componentContext;
    }

    @Override
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        return MathUtils2.wrapViewModelProviderFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            // Set before any provider runs, so a failure part-way leaves later fields null with no
            // retry.
            this.injected = true;
            PlaylistDetailComponent component = (PlaylistDetailComponent) this.generatedComponent();
            // artistsListBuilder comes from the top level. The other two come from
            // artistsListSubcomponent.
            AppComponent appComponent = ((AppComponent) component);

            ((PlaylistDetailFragment) this).artistsListBuilder = appComponent.artistsListBuilder.get();
            ((PlaylistDetailFragment) this).artworkLoader = appComponent.artistsListSubcomponent.artworkLoader.get();
            ((PlaylistDetailFragment) this).artistsListPresenter = appComponent.artistsListSubcomponent.artistsListPresenter.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContext = this.componentContext;
        // Attaching to a second activity is rejected, since the cached wrapper would still hold
        // the first.
        StateChecks.checkState(componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        // Both overloads may run for one attach. The flag keeps the three providers from being
        // called twice.
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }
}
