/*
 * Gives GenreDetailFragment a fragment-level Hilt component and fills its presenter and
 * sortPreferenceStorage fields. Each onAttach overload calls the framework first, then creates the
 * context wrapper once, then calls inject, which builds or reuses the component through
 * generatedComponent. presenter comes from a fragment-component provider and sortPreferenceStorage
 * from one on the parent component. getContext returns the wrapper, inflated views get a fresh
 * wrapper, and ViewModels are made through Hilt's factory over the default one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.detail.genre.GenreDetailFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Sets up the component context and field injection for GenreDetailFragment.
public abstract class HiltGenreDetailFragment<T> extends BaseSelectionFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Null until first attach or getContext; then kept, so it always wraps the first host.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * True keeps getContext returning the wrapper after detach; false lets it return null.
   */
  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An attach to an activity other than the one behind the existing wrapper throws
    // IllegalStateException.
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
    // The cloned inflater's wrapper lets inflated views resolve the component.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, from the same host context that was just wrapped.
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null host context and flag false: the fragment is detached and null is returned.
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
    // The unlocked volatile read covers the common case; the locked recheck prevents a duplicate
    // manager.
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
      // Set first, so a throwing provider leaves the fields unset and injection is not retried.
      injected = true;
      GenreDetailFragment_GeneratedInjector injector = (GenreDetailFragment_GeneratedInjector) generatedComponent();
      GenreDetailFragment fragment = (GenreDetailFragment) this;
      // Cast to the concrete component type to read its provider fields directly.
      FragmentComponentImpl component = (FragmentComponentImpl) injector;
      fragment.presenter = component.genreDetailFactoryProvider.get();
      fragment.sortPreferenceStorage = component.parentComponent.detailSupportProvider.get();
    }
  }
}
