/*
 * Gives a fragment Hilt wiring: on attach it wraps the host context in a wrapper bound to this
 * fragment, then fills the subclass's dataSource from the component once per instance. The
 * component manager is built on first demand under a lock and reused afterwards. getContext, the
 * view-model factory and the layout inflater all hand out objects tied to this fragment.
 * super.onAttach has to run before ensureComponentContext, because that method reads the host
 * context.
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

public abstract class InjectedBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until the first wrapper is built, so until then getContext returns null whenever
     * the host context is null.
     */
    public boolean disableGetContextFix = false;
    /**
     * Guards the double-checked creation in generatedComponent; with the volatile field, racing
     * threads still end up sharing a single manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set before the lookup, so injection happens only once even if both onAttach overloads run; a
     * lookup that throws is not retried.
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
     * The cast needs this to be an InjectedFragmentHost, otherwise it throws ClassCastException.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            InjectedFragmentComponent component = (InjectedFragmentComponent) this.generatedComponent();
            ((InjectedFragmentHost) this).dataSource = ((AppComponent) component).artistsListSubcomponent.dataRepository.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // componentContext is never reset, so a second attach to a different activity fails this
        // check with IllegalStateException. Only this overload performs the check.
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
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
