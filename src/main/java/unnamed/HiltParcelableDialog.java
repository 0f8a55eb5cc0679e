/*
 * Gives ParcelableDialog a fragment-level Hilt component and fills its parcelableDialogFactory
 * field. Both onAttach overloads run the framework attach, build the wrapper kept in
 * contextWrapper once, and then run the same inline injection block guarded by the injected flag.
 * The factory comes from a provider on the fragment component itself. getContext returns the same
 * wrapper, onGetLayoutInflater wraps the superclass inflater in a new one, and ViewModels use
 * Hilt's factory over the default one.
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

// Sets up the component context and field injection for ParcelableDialog.
public abstract class HiltParcelableDialog<T extends Parcelable> extends BaseParcelableDialog<T> implements GeneratedComponentManager<Object> {
  /**
   * Plays the wrapper role; built once from the host context and returned by getContext from then
   * on.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  /**
   * True when the fix flag is disabled; getContext then returns contextWrapper even after detach.
   */
  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if contextWrapper already leads to a different activity; the
    // Context overload does not check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The same guarded block appears in the Context overload; edit both together.
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements this dialog's injector
      // interface; the factory is then read from the fragment component.
      ParcelableDialog_GeneratedInjector injector = (ParcelableDialog_GeneratedInjector) generatedComponent();
      ((ParcelableDialog) this).parcelableDialogFactory = ((FragmentComponentImpl) injector).parcelableDialogFactoryProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The shared flag means only the first overload to run assigns the factory.
    if (!injected) {
      injected = true;
      ParcelableDialog_GeneratedInjector injector = (ParcelableDialog_GeneratedInjector) generatedComponent();
      ((ParcelableDialog) this).parcelableDialogFactory = ((FragmentComponentImpl) injector).parcelableDialogFactoryProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superSource = super.onGetLayoutInflater(savedInstanceState);
    // Starts from the superclass inflater and clones it with a fresh component-aware wrapper.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null once detached, unless the fix flag is disabled.
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: volatile publication plus a locked recheck gives one manager per
    // dialog.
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

  /**
   * Set before the provider call, so a throwing provider is not retried on a later attach.
   */
  public boolean injected = false;
}
