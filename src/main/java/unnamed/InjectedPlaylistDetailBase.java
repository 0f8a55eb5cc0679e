/*
 * Gives a selection fragment Hilt wiring; the subclass must be a PlaylistDetailFragment, which
 * receives a view-model factory, a sort-preference store and an overflow handler on first attach.
 * Both onAttach overloads call super, build the fragment-bound context wrapper from the host
 * context, then call inject. inject gets the component from a manager that generatedComponent
 * creates lazily under a lock. getContext, the view-model factory and the inflater all return
 * objects tied to this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.detail.playlist.PlaylistDetailFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedPlaylistDetailBase<T> extends BaseSelectionFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Fragment-bound wrapper around the host context, kept once built; the Activity overload of
     * onAttach checks it against the new activity.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Captured with the wrapper; until then false, so getContext returns null while the host
     * context is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject a one-shot: the three fields below are assigned only on the first call per
     * instance.
     */
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller to find the field null under the lock creates the manager;
        // everyone else reuses it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the fix is disabled and the host context is null, execution continues and the
        // wrapper built earlier is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();;
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Each of the three assignments casts this to PlaylistDetailFragment, so a subclass of any
     * other type throws ClassCastException.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Flag is already true here, so if the component lookup throws, a later attach skips
            // injection.
            PlaylistDetailComponent component = (PlaylistDetailComponent) this.generatedComponent();
            // The view-model factory is built on the singleton component's database; the other
            // two hold nothing of their own.
            AppComponent appComponent = ((AppComponent) component);

            ((PlaylistDetailFragment) this).viewModelFactory = new PlaylistViewModelFactory(appComponent.artistsListSubcomponent.database.get());
            ((PlaylistDetailFragment) this).sortPreferenceStorage = new SortPreferenceStorage();
            ((PlaylistDetailFragment) this).overflowHandler = new OverflowMenuHandler();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A null captured wrapper means this is the first attach and the check passes; a wrapper
        // bound to another activity throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        // Runs after ensureComponentContext, so the wrapper exists before the component is
        // fetched.
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
