/*
 * Adds Hilt wiring to a view-binding fragment whose concrete type must be MetadataSourceSheet.
 * Each onAttach overload builds a context wrapper from the host context, then, guarded by the
 * injected flag, fetches the SheetComponent. The lazily created component manager produces that
 * component and reuses it. No field is assigned during injection; the component is only fetched
 * and checked for null. getContext, the view-model factory and the inflater all route through the
 * wrapper or the component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedDialogBase<VB extends ViewBinding, AB extends ViewBinding> extends BaseBindingFragment<VB, AB> implements GeneratedComponentManager<Object> {
    /**
     * Created on first use from super.getContext() and kept for the rest of the instance's life.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set together with componentContext from the host context. While it is false, a missing host
     * context makes getContext return null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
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
        // Example: before attach, super.getContext() is null and the flag is false, so this
        // returns null rather than building a wrapper around nothing.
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

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext runs, so the check sees the wrapper from an earlier
        // attach; null means this is the first attach, and the check passes.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        if (!this.injected) {
            this.injected = true;
            SheetComponent component = (SheetComponent) this.generatedComponent();
            // The cast throws ClassCastException unless this is a MetadataSourceSheet.
            MetadataSourceSheet sheet = (MetadataSourceSheet) this;
            // getClass() throws NullPointerException if the component is null, so a missing
            // component fails here at attach time.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        if (!this.injected) {
            this.injected = true;
            SheetComponent component = (SheetComponent) this.generatedComponent();
            MetadataSourceSheet sheet = (MetadataSourceSheet) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a context wrapper bound to this fragment instead of
        // the bare context of the incoming inflater.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
