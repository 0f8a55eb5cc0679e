/*
 * Gives ArtistsListFragment a fragment-level Hilt component and fills its itemHandler and
 * listOptions fields. Each attach runs the framework's onAttach first, then creates the context
 * wrapper once, then calls inject, which reaches the component through generatedComponent. Both
 * injected values come from providers on the parent component held by the fragment component.
 * getContext and onGetLayoutInflater hand out component-aware wrappers, and ViewModels are made
 * through Hilt's factory layered over the default one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.list.ArtistsListFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Sets up the component context and field injection for ArtistsListFragment.
public abstract class HiltArtistsListFragment<T extends Parcelable> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Stays null until the first attach or getContext call; later calls reuse the same instance.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Set only alongside the wrapper; true keeps getContext returning the wrapper once the fragment
   * is detached.
   */
  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only this overload compares activities; an attach to a different activity than the one
    // already wrapped throws IllegalStateException.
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
    // The returned inflater carries a new wrapper around the base inflater, so inflated views can
    // find the component.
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
    // A null host context means the fragment is detached; null is returned then unless the fix
    // flag is disabled.
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed in and wrapped, not replaced.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read lets the common path skip the lock; the second check inside stops a
    // duplicate manager when two threads race.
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
      // Flagged before any provider call, so a provider that throws leaves the fields unset and
      // injection is not retried.
      injected = true;
      ArtistsListFragment_GeneratedInjector injector = (ArtistsListFragment_GeneratedInjector) generatedComponent();
      // Cast to ArtistsListFragment to check the runtime type, but held as BaseListFragment,
      // through which both fields are assigned.
      BaseListFragment fragment = (ArtistsListFragment) this;
      SingletonComponentImpl parentComponent = ((FragmentComponentImpl) injector).parentComponent;
      fragment.itemHandler = parentComponent.itemHandlerProvider.get();
      fragment.listOptions = parentComponent.listOptionsProvider.get();
    }
  }
}
