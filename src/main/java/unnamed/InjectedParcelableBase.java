/*
 * Gives a Parcelable list fragment Hilt wiring; the subclass must be a ParcelableListFragment,
 * whose dataSource and presenter are filled once. Each onAttach overload calls super, builds the
 * fragment-bound wrapper around the host context, then calls inject. inject asks
 * generatedComponent, which creates the component manager on first use under a lock. The wrapper
 * is also what getContext and the cloned inflater expose.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedParcelableBase<T extends Parcelable> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Built once from super.getContext(); every later call to getContext returns this same
     * instance.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the host context alongside the wrapper; while false, getContext returns null if the
     * host context is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the component lookup, so injection is never repeated, even if the lookup throws.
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
        // Lock-free fast path once the manager exists; the inner check keeps two racing threads
        // from creating two managers.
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
        // Example: after detach, the host context is null; with the fix on this returns null, even
        // though componentContext is still set.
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

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ParcelableListFragmentComponent component = (ParcelableListFragmentComponent) this.generatedComponent();
            // this must be a ParcelableListFragment, or the cast throws ClassCastException.
            ParcelableListFragment fragment = (ParcelableListFragment) this;
            AppComponent appComponent = (AppComponent) component;
            // dataSource is assigned before presenter; if presenter's get() throws, dataSource
            // stays set and injected stays true.
            fragment.dataSource = appComponent.artistsListSubcomponent.fragmentDataSource.get();
            fragment.presenter = appComponent.artistsListSubcomponent.artistsListPresenterProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Reattaching is allowed only for the activity the existing wrapper was built on; a
        // different one throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        // Inflation through the clone uses a context bound to this fragment rather than the bare
        // context of the incoming inflater.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
