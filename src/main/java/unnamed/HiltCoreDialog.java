/*
 * Gives CoreDialog a fragment-level Hilt component on a ScrollAwareFragment base without assigning
 * any fields. Each onAttach overload calls the framework first, builds the context wrapper once,
 * then runs an inline block, guarded by the injected flag, that casts the component and the
 * instance and null-checks the component. The same wrapper is returned by getContext, while
 * onGetLayoutInflater wraps the superclass inflater in a new one. The component manager is built
 * at most once under componentLock.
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

// Sets up the component context for CoreDialog, which has no fields to inject.
public abstract class HiltCoreDialog extends ScrollAwareFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Volatile so a manager built on one thread is seen by the unlocked read on another.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An attach to a different activity than the one already wrapped throws IllegalStateException.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Identical to the block in the Context overload; keep them in step.
    if (!injected) {
      injected = true;
      CoreDialog_GeneratedInjector injector = (CoreDialog_GeneratedInjector) generatedComponent();
      CoreDialog dialog = (CoreDialog) this;
      // Throws NullPointerException if the component is null; no field is injected.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      CoreDialog_GeneratedInjector injector = (CoreDialog_GeneratedInjector) generatedComponent();
      CoreDialog dialog = (CoreDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superSource = super.onGetLayoutInflater(savedInstanceState);
    // The clone's wrapper lets inflated views reach the component.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True means the fix flag is disabled, so getContext returns the wrapper even after detach.
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When detached and the flag is false, null is returned instead of the stale wrapper.
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the default factory rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the inner check keeps two racing threads from each building a
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final Object componentLock = new Object();

  public boolean injected = false;
}
