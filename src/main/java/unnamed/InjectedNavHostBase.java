/*
 * Gives a navigation host fragment Hilt wiring; the subclass must be a LenientNavHostFragment.
 * Unlike a fixed constructor call, the component manager comes from the overridable
 * createComponentManager. That call is made once, under a lock, by componentManagerInternal, which
 * both generatedComponent and componentManager go through. On attach, super runs, the
 * fragment-bound context wrapper is built from the host context, and inject fetches the component
 * once. No field is filled during injection. The lifecycle methods here are not final, so
 * subclasses may override them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.extensions.LenientNavHostFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedNavHostBase extends NavHostFragment implements GeneratedComponentManager<Object> {

    /**
     * Private here, so subclasses reach the wrapper only through getContext.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is built; until then false, which makes
     * getContext return null for a detached fragment.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Prevents a second component lookup when onAttach runs again or both overloads run.
     */
    private boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Exposes the same lazily created manager under the GeneratedComponentManager type.
     */
    public GeneratedComponentManager<Object> componentManager() {
        return this.componentManagerInternal();
    }

    public final FragmentComponentManager componentManagerInternal() {
        // The re-check inside the lock means createComponentManager runs only while the field is
        // still null, so concurrent callers share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overriding this replaces the manager behind both generatedComponent and componentManager; it
     * is called from inside componentManagerLock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();;
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            NavHostComponent component = (NavHostComponent) this.generatedComponent();
            // The cast throws ClassCastException unless this is a LenientNavHostFragment.
            LenientNavHostFragment fragment = (LenientNavHostFragment) this;
            // getClass() throws NullPointerException on a null component, so a missing component
            // fails during attach.
            component.getClass();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The captured wrapper is from a previous attach, if any; attaching to a different
        // activity than the one it wraps throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the clone get a context wrapper bound to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
