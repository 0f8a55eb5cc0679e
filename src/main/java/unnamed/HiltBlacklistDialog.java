/*
 * Gives BlacklistDialog a fragment-level Hilt component without assigning any fields to it. Both
 * onAttach overloads run the framework attach, build the context wrapper once, then run an inline
 * injection block guarded by the injected flag. That block only casts the component and the
 * instance and checks the component for null. getContext and onGetLayoutInflater hand out
 * component-aware wrappers, ViewModels go through Hilt's factory, and the component manager is
 * created lazily under componentLock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.blacklist.BlacklistDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Sets up the component context for BlacklistDialog, which has no fields to inject.
public abstract class HiltBlacklistDialog<VB extends ViewBinding,
    AB extends ViewBinding> extends BaseBindingFragment<VB, AB> implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach or getContext call, then reused for the fragment's lifetime.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the activity behind the existing wrapper is not the one
    // now attaching.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The same block is repeated in the Context overload; a change here needs the same change
    // there.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement the dialog's injector
      // interface.
      BlacklistDialog_GeneratedInjector injector = (BlacklistDialog_GeneratedInjector) generatedComponent();
      // Throws ClassCastException unless this instance is a BlacklistDialog.
      BlacklistDialog dialog = (BlacklistDialog) this;
      // getClass on a null component throws NullPointerException; nothing is assigned, so this
      // block only checks the component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      BlacklistDialog_GeneratedInjector injector = (BlacklistDialog_GeneratedInjector) generatedComponent();
      BlacklistDialog dialog = (BlacklistDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superSource = super.onGetLayoutInflater(savedInstanceState);
    // The clone's new wrapper lets inflated views resolve the component from their context.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once with the wrapper; governs whether getContext returns null after detach.
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null once the host context is gone, unless the fix flag is disabled.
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
    // The volatile read skips the lock once the manager exists; the second check blocks a
    // duplicate under contention.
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
