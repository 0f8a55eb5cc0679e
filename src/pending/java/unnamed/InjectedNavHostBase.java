package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.extensions.LenientNavHostFragment;

/**
 * Unlike its siblings, the fields are private and most methods stay overridable. Subclasses must
 * be LenientNavHostFragment, as inject casts to it.
 */
public abstract class InjectedNavHostBase extends BaseNavHostFragment implements ComponentProvider {

    private ContextWrapper componentContext;
    private volatile ComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.disableGetContextFix = MathUtils2.shouldDisableGetContextFix(super.getContext());
        }
    }

    /**
     * Exposes the lazily created manager to callers outside the class.
     */
    public ComponentProvider componentManager() {
        return this.componentManagerInternal();
    }

    public final ComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // createComponentManager runs while the lock is held and the field is still
                    // null. An override that calls componentManagerInternal would recurse.
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hook for subclasses that need a different manager. It is called at most once per fragment.
     */
    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach, unless the flag captured with the wrapper keeps it
        // available.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();;
        return componentContext;
    }

    @Override
    public ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        return MathUtils2.wrapViewModelProviderFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set ahead of the component lookup, so a throwing lookup is not repeated on the next
            // attach.
            this.injected = true;
            NavHostComponent component = (NavHostComponent) this.generatedComponent();
            LenientNavHostFragment fragment = (LenientNavHostFragment) this;
            component.getClass();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The cached wrapper must belong to this activity. Attaching elsewhere would otherwise
        // keep serving the first activity's context.
        StateChecks.checkState(componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        // Either overload may run, or both for one attach. The injected flag makes the second call
        // a no-op.
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }
}
