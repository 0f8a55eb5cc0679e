/*
 * Hilt wiring directly on androidx Fragment for a fragment whose concrete type is QueueFragment.
 * On attach it caches a context wrapper and resolves the fragment component once, with nothing
 * injected. getContext, the layout inflater and the default ViewModel factory are all routed
 * through Hilt, so lookups from this fragment see its component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedFragment
extends androidx.fragment.app.Fragment
implements GeneratedComponentManager<Object> {

    /**
     * Built lazily by generatedComponent and then reused. It is volatile so the unlocked null
     * check in the double-checked locking sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Captured together with componentContext. When true, getContext keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    public boolean needsContextFix = false;
    public boolean injected = false;



    /**
     * Called from both onAttach overloads and from getContext; only the first call, made while
     * componentContext is null, builds anything.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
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
        // Example: attached to Activity A, then later to Activity B. The cached wrapper still
        // finds A, so the check fails with IllegalStateException.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachAllowed = false;
        }
        Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");

        initComponentContext();

        if (!injected) {
            injected = true;
            // Nothing to inject; the component and fragment casts still run.
            QueueComponent component = (QueueComponent)generatedComponent();
            QueueFragment fragment = (QueueFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            QueueComponent component = (QueueComponent)generatedComponent();
            // The cast requires a QueueFragment, and getClass() throws NullPointerException if the
            // component is null.
            QueueFragment fragment = (QueueFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        // Clones the inflater into a Hilt wrapper built around it, so views inflated here can
        // reach the fragment component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
