/*
 * Gives ParcelableFragment a fragment-level Hilt component on a list-fragment base and fills its
 * itemHandler field. Each onAttach overload runs the framework attach, creates the context wrapper
 * once, then calls inject, which reaches the parent component through the fragment component.
 * getContext returns the wrapper, onGetLayoutInflater wraps the inflater from
 * getLayoutInflater(Bundle) in a fresh one, and ViewModels are created through Hilt's factory over
 * the default one. The component manager is built lazily under componentLock.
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

// Sets up the component context and field injection for ParcelableFragment.
public abstract class HiltParcelableFragment2<T extends Parcelable> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach or getContext call and reused afterwards.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Decides whether getContext returns null (false) or the kept wrapper (true) after detach.
   */
  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the existing wrapper leads to a different activity than this
    // one.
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
    LayoutInflater superSource = getLayoutInflater(savedInstanceState);
    // The clone's new wrapper lets inflated views find the component.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // A null host context with the flag false means detached; null is returned.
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
    // Double-checked locking on a volatile field: one manager per fragment even when threads race.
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
      // Set before the provider call, so a failure there is not retried on a later attach.
      injected = true;
      // The provider result is cast to ItemHandler before assignment; a value of another type
      // throws ClassCastException.
      ParcelableFragment_GeneratedInjector injector = (ParcelableFragment_GeneratedInjector) generatedComponent();
      ((ParcelableFragment) this).itemHandler = (ItemHandler) ((FragmentComponentImpl) injector).parentComponent.itemHandlerProvider.get();
    }
  }
}
