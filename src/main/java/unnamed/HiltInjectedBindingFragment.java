/*
 * Hilt wiring for a view-binding fragment whose concrete type is SpeedPitchSheet. Either onAttach
 * overload caches a context wrapper and calls inject(), which builds the fragment component on
 * first use and stores appSettings from the singleton component's provider. getContext, the
 * inflater and the ViewModel factory then all go through Hilt.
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

public abstract class HiltInjectedBindingFragment <VB extends ViewBinding, AB extends ViewBinding>
  extends BaseBindingFragment<VB, AB>
  implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Does nothing once componentContext is set, so the first attached context decides the wrapper
   * for the rest of the fragment's life.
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
    // Volatile plus double-checked locking. At most one FragmentComponentManager is created per instance.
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
    // Example: called before onAttach, both super.getContext() and componentContext are null and
    // the flag is false, so the result is null.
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

  public final void inject() {
    if (!injected) {
      injected = true;
      // The flag is set first, so a second call from the other onAttach overload returns at once.
      // Both casts require the instance to be a SpeedPitchSheet.
      BindingComponent component = (BindingComponent)generatedComponent();
      ((SpeedPitchSheet) this).appSettings =
        ((FragmentComponentImpl) component).singletonComponent.appSettingsProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean attachAllowed = true;
    // Guards against reuse under a new Activity: a wrapper from an earlier attach must resolve to
    // this one.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      attachAllowed = false;
    }
    Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");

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
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning keeps the superclass inflater's settings while swapping in a Hilt wrapper as its
    // context.
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
