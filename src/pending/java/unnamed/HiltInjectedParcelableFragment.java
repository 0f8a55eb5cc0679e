/*
 * Hilt wiring for ParcelableFragment on BaseListFragment. Attaching caches a context wrapper and
 * resolves the fragment component once without injecting any members. getContext, the inflater and
 * the ViewModel factory are routed through Hilt. All overrides share the cached componentContext,
 * the lazily created componentManager and the injected flag.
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

public abstract class HiltInjectedParcelableFragment <T extends Parcelable>
  extends BaseListFragment<T>
  implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Only the first call builds the wrapper and records the fix flag; afterwards it does nothing.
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
    // Double-checked locking gives one manager per instance, even if two threads call this first
    // at the same time.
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
    // Example: when detached with the fix flag on, super.getContext() is null but componentContext
    // exists, so the old wrapper is returned.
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
    // Stays true unless a wrapper cached on an earlier attach belongs to another Activity, in
    // which case checkState throws.
    boolean z = true;
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      z = false;
    }
    Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");

    initComponentContext();

    if (!injected) {
      injected = true;
      // Nothing to inject; the component and fragment casts still run.
      ParcelableComponent component = (ParcelableComponent)generatedComponent();
      ParcelableFragment fragment = (ParcelableFragment) this;
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      ParcelableComponent component = (ParcelableComponent)generatedComponent();
      // The cast needs a ParcelableFragment instance, and getClass() throws NullPointerException
      // if the component is null.
      ParcelableFragment fragment = (ParcelableFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = getLayoutInflater(bundle);
    // Clones that inflater into a Hilt wrapper so inflated views can reach the fragment component.
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
