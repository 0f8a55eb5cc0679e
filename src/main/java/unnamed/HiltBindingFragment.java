/*
 * Gives AutoEqPickerSheet a fragment-level Hilt component and fills its autoEqSource field, on top
 * of a base generic over two ViewBinding types. Each onAttach overload calls the framework first,
 * then lazily builds the context wrapper, then runs inject once. getContext returns that wrapper,
 * onGetLayoutInflater wraps the inflater from super.onGetLayoutInflater in a fresh one, and the
 * ViewModel factory is Hilt's wrapper around the default factory. The component manager is created
 * lazily under componentLock.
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

// Sets up the component context and field injection for AutoEqPickerSheet.
public abstract class HiltBindingFragment<VB extends ViewBinding,
    AB extends ViewBinding> extends BaseBindingFragment<VB, AB> implements GeneratedComponentManager<Object> {
  /**
   * Created once from the host context; getContext returns this same instance afterwards.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an earlier attach wrapped a different activity; the Context
    // overload does no such check.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Starts from the superclass inflater, so anything it sets up is kept in the clone.
    LayoutInflater superSource = super.onGetLayoutInflater(savedInstanceState);
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Fixes getContext's behaviour after detach: true keeps returning the wrapper, false returns
      // null.
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null host context with the flag false means detached, so null is returned instead of the
    // stale wrapper.
    if (super.getContext() == null && !contextOutdated) {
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
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: one manager per fragment even if threads race on
    // first use.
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

  public final void inject() {
    if (!injected) {
      // Set before the cast and provider call, so a failure there blocks any retry on the next
      // attach.
      injected = true;
      // autoEqSource is supplied by the parent component reached through the fragment component.
      AutoEqPickerSheet_GeneratedInjector injector = (AutoEqPickerSheet_GeneratedInjector) generatedComponent();
      ((AutoEqPickerSheet) this).autoEqSource = ((FragmentComponentImpl) injector).parentComponent.autoEqSourceProvider.get();
    }
  }
}
