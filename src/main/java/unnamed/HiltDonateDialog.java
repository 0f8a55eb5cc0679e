/*
 * Gives DonateDialog a fragment-level Hilt component and fills its billingConfig field. Each
 * onAttach overload runs the framework attach, creates the context wrapper once, then calls
 * inject, which obtains the component through generatedComponent and reads a provider on the
 * parent component. getContext returns the wrapper, onGetLayoutInflater wraps the superclass
 * inflater in a new one, and ViewModels are built through Hilt's factory over the default one. The
 * component manager is created lazily under componentLock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.bottomsheet.donate.DonateDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Sets up the component context and field injection for DonateDialog.
public abstract class HiltDonateDialog<VB extends ViewBinding,
    AB extends ViewBinding> extends BaseBindingFragment<VB, AB> implements GeneratedComponentManager<Object> {
  /**
   * Wraps the first host context seen and is never reset here.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Set with the wrapper; true makes getContext keep returning it after the host context becomes
   * null.
   */
  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the wrapper already points at a different activity; the
    // Context overload skips this check.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Both overloads end here; the injected flag stops billingConfig from being fetched twice.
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
    LayoutInflater superSource = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per inflater lets inflated views resolve the component.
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
    // A null host context with the flag false means detached, and null is returned.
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
    // The volatile read avoids locking once the manager exists; the inner check stops a second one
    // being built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Initialised at construction, before any call to generatedComponent can lock on it.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void inject() {
    if (!injected) {
      // Set before the provider call, so if it throws, billingConfig stays unset and no later
      // attach retries.
      injected = true;
      // Throws ClassCastException if the component is not this dialog's injector; billingConfig is
      // then read from the parent component.
      DonateDialog_GeneratedInjector injector = (DonateDialog_GeneratedInjector) generatedComponent();
      ((DonateDialog) this).billingConfig = ((FragmentComponentImpl) injector).parentComponent.donateHelperProvider.get();
    }
  }
}
