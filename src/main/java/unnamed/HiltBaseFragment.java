/*
 * Makes a view-binding fragment hold a Hilt component and fills its data source when it attaches.
 * Both onAttach overloads wrap the host context once, then call inject. inject builds the fragment
 * component on first use and sets a FragmentDataSource made from the application context.
 * getContext and the layout inflater hand out the wrapped context, and the default ViewModel
 * factory goes through Hilt.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;

import androidx.annotation.NonNull;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class  HiltBaseFragment<VB extends ViewBinding,AB extends ViewBinding> extends BaseBindingFragment<VB, AB> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Stays false unless the context-fix flag is disabled. When true, getContext keeps returning the
   * cached wrapper even after the host context is gone.
   */
  public boolean contextInitialized = false;

  public final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully built manager; the
   * lock makes concurrent first calls create only one.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards inject, since both onAttach overloads can run for the same attach.
   */
  public boolean injected = false;

  /**
   * Lazily creates the component context wrapper around the base context.
   */
  public final void initFallbackContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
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
    // Before attach, or after detach with contextInitialized false, there is no wrapper to give,
    // so null is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initFallbackContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this)
    );
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initFallbackContext();
    inject();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Reusing the fragment with another activity fails here, because the cached wrapper would
    // still point at the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initFallbackContext();
    inject();
  }

  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
    InjectableFragment injectedFragment = (InjectableFragment) this;
    AppComponent appComponent = (AppComponent) fragmentInjector;
    injectedFragment.dataSource = new FragmentDataSource(appComponent.artistsListSubcomponent.applicationContextProvider.applicationContext);
  }
}
