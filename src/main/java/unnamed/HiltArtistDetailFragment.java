/*
 * Gives ArtistDetailFragment a fragment-level Hilt component and fills its presenter and
 * sortPreferenceStorage fields. Both onAttach overloads follow the same order: the framework
 * attach, then initComponentContext, then inject, which pulls the component through
 * generatedComponent. The wrapper made in initComponentContext is also handed out by getContext,
 * and a fresh wrapper is built for each layout inflater. The component manager is built at most
 * once under componentLock, and the injected flag turns any later attach into a no-op for
 * injection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.detail.artist.ArtistDetailFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Sets up the component context and field injection for ArtistDetailFragment.
public abstract class HiltArtistDetailFragment<T> extends BaseSelectionFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Built from the host context on first need and never reset here, so it keeps wrapping the first
   * host it saw.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * True when Hilt's get-context fix flag is disabled; getContext then keeps returning the wrapper
   * after the host context goes null.
   */
  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when nothing is wrapped yet or the existing wrapper leads to this same activity; a
    // re-attach to a different activity throws IllegalStateException.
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
    // Cloning around a new wrapper lets views inflated here resolve the component from their own
    // context.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same host context that was just wrapped, and only on the first call.
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // After detach the host context is null, so this returns null unless the fix flag is disabled.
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
    // Double-checked locking: the volatile field makes a manager built on one thread visible to
    // the unlocked read on another, and the inner check keeps two threads from each building one.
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
      // Set before the providers run, so if one throws, later attaches will not retry injection.
      injected = true;
      ArtistDetailFragment_GeneratedInjector injector = (ArtistDetailFragment_GeneratedInjector) generatedComponent();
      ArtistDetailFragment fragment = (ArtistDetailFragment) this;
      FragmentComponentImpl component = (FragmentComponentImpl) injector;
      // presenter comes from the fragment component's own provider, while sortPreferenceStorage is
      // reached through its parent component.
      fragment.presenter = component.artistDetailFactoryProvider.get();
      fragment.sortPreferenceStorage = component.parentComponent.detailSupportProvider.get();
    }
  }
}
