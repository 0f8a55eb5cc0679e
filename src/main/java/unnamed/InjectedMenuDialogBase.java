/*
 * Adds Hilt wiring to a view-binding fragment that must be a MediaItemMenuDialog, whose
 * menuDependency is filled on first attach. Each onAttach overload calls super first and builds
 * the context wrapper. Then, if injected is still false, it asks the lazily built component
 * manager for the component and assigns the dependency. The manager is created once under
 * componentManagerLock and reused by every later generatedComponent call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.bottomsheet.menu.MediaItemMenuDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedMenuDialogBase<VB extends ViewBinding, AB extends ViewBinding> extends BaseBindingFragment<VB, AB> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context bound to this fragment; getContext returns it in place of
     * the raw host context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the dependency is assigned once per instance,
     * whichever overload runs first.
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
        // The outer check skips the lock once a manager exists. The inner check stops two threads
        // that both saw null from each building a manager.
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
        // A null host context yields null unless the flag read in ensureComponentContext disabled
        // this behaviour; in that case the wrapper is built or reused.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();;
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass's default factory to Hilt's fragment factory,
        // whose result becomes the default for view models requested here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A reattach is accepted only for the activity that the existing wrapper was built for;
        // any other activity throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        if (!this.injected) {
            this.injected = true;
            // this must be a MediaItemMenuDialog, or the cast throws ClassCastException; the flag
            // is already true by then, so a failure is not retried.
            MediaItemMenuComponent component = (MediaItemMenuComponent) this.generatedComponent();
            ((MediaItemMenuDialog) this).menuDependency = ((AppComponent) component).provideMenuDependency();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        if (!this.injected) {
            this.injected = true;
            MediaItemMenuComponent component = (MediaItemMenuComponent) this.generatedComponent();
            ((MediaItemMenuDialog) this).menuDependency = ((AppComponent) component).provideMenuDependency();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation through the returned clone uses a context tied to this fragment, matching what
        // getContext returns.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
