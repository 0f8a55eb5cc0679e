/*
 * Gives a Parcelable list fragment its Hilt component, context and data source. When the fragment
 * is attached, the host context is wrapped once. inject then obtains the fragment component and
 * assigns a FragmentDataSource from the singleton provider to the fragment, viewed as
 * ParcelableFragmentInjectable. getContext and onGetLayoutInflater expose the wrapped context so
 * that later lookups resolve against the component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import dagger.hilt.internal.Preconditions;

import androidx.annotation.NonNull;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class  HiltParcelableFragment<T extends Parcelable> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Copied from the context-fix flag the first time the wrapper is built. It decides whether
   * getContext may return the cached wrapper once the host context is null.
   */
  public boolean contextInitialized = false;

  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  public boolean injected = false;

  /**
   * Lazily creates the component context wrapper around the base context.
   */
  public final void initFallbackContext() {
    // The wrapper is built only once and later attaches reuse it; the activity check in
    // onAttach(Activity) relies on this.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test avoids the lock after the first call, and the inner
    // one keeps two threads from each creating a manager.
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
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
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
    // Flagged before injecting, so the call made from the other onAttach overload returns without
    // fetching a second data source.
    injected = true;
    ParcelableFragmentInjector parcelableFragmentInjector = (ParcelableFragmentInjector) generatedComponent();
    // Every concrete subclass must implement ParcelableFragmentInjectable, or this cast throws at
    // attach.
    ParcelableFragmentInjectable injectedParcelableFragmentInjectable = (ParcelableFragmentInjectable) this;
    AppComponent appComponent = (AppComponent) parcelableFragmentInjector;
    injectedParcelableFragmentInjectable.dataSource = appComponent.artistsListSubcomponent.fragmentDataSourceProvider.get();
  }
}
