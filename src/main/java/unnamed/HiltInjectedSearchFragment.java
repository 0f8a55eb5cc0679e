/*
 * Hilt wiring for SearchFragment on top of BaseFragment with the search view binding. Attaching
 * caches a context wrapper and resolves the fragment component once, injecting no members.
 * getContext, the inflater and the ViewModel factory are routed through Hilt. Every override
 * shares the cached componentContext, the lazy componentManager and the injected flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.search.SearchFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedSearchFragment
extends BaseFragment<SearchBinding>
implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Passes the layout resource to BaseFragment; subclasses inherit this fixed layout.
     */
    public HiltInjectedSearchFragment() {
        super(R.layout.cc);
    }

    /**
     * Only the first call does any work, and it fixes both the wrapper and the fix flag for the
     * rest of the fragment's life.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper componentContext;
    public boolean needsContextFix = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock: the second null check inside the lock stops two
        // first callers from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null. After detach, it returns the cached wrapper if that
        // was created with the fix flag on, and null otherwise.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean attachAllowed = true;
        // The cached wrapper's Activity must match the one now attaching, or checkState throws.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachAllowed = false;
        }
        Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");

        initComponentContext();

        if (!injected) {
            injected = true;
            // Nothing to inject; the component and fragment casts still run.
            SearchComponent component = (SearchComponent)generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            SearchComponent component = (SearchComponent)generatedComponent();
            // Requires the instance to be a SearchFragment; otherwise it throws
            // ClassCastException, with injected already true.
            SearchFragment fragment = (SearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        // Hands the cloned inflater a Hilt wrapper so views inflated for this fragment can reach
        // its component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


}
