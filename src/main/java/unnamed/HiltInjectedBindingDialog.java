/*
 * Hilt wiring for a fragment built on AppServices whose concrete type is PlaybackSettingsFragment.
 * Attaching caches a context wrapper and builds the fragment component once, but no members are
 * injected. getContext, the layout inflater and the ViewModel factory all route through Hilt. The
 * injected flag is shared by both onAttach overloads and keeps the component lookup to a single
 * pass.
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

public abstract class HiltInjectedBindingDialog
extends AppServices
implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Creates the wrapper only once, from whatever super.getContext() returns at that moment, and
   * reads the context-fix flag at the same time.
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
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check stops two racing threads from each creating one.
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
    // Returns null only when no host context exists and the fix flag is false; otherwise it
    // returns the cached wrapper, creating it here if needed.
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
    boolean attachAllowed = true;
    // Reattaching to a different Activity than the cached wrapper's makes the checkState fail.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      attachAllowed = false;
    }
    Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");

    initComponentContext();

    if (!injected) {
      injected = true;
      // Nothing to inject; the component and fragment casts still run.
      BindingDialogComponent component = (BindingDialogComponent)generatedComponent();
      PlaybackSettingsFragment fragment = (PlaybackSettingsFragment) this;
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Same one-time lookup as the Activity overload, without the Activity check.
    if (!injected) {
      injected = true;
      BindingDialogComponent component = (BindingDialogComponent)generatedComponent();
      PlaybackSettingsFragment fragment = (PlaybackSettingsFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = getLayoutInflater(bundle);
    return layoutInflater.cloneInContext(
  FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
