/*
 * Hilt base class for CutOffFragment: one FragmentComponentManager is created on demand,
 * getContext and onGetLayoutInflater hand out Hilt context wrappers, and the default ViewModel
 * factory is Hilt's. Each onAttach overload first calls initializeContext and then, only once per
 * instance, fetches the ArtistFragmentComponent through generatedComponent.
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

public abstract class HiltArtistFragment extends AppServices implements GeneratedComponentManager<Object> {
  /**
   * Built once by initializeContext around the fragment's own context; getContext returns this in
   * place of the plain context.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * When the Hilt flag reported by FragmentGetContextFix is set, getContext returns the wrapper
   * even after the fragment's own context becomes null.
   */
  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  /**
   * Only the first call with componentContext null builds the wrapper, so repeated calls from
   * getContext and onAttach keep one instance.
   */
  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazy, thread-safe creation: the volatile field and the re-check under the lock yield one
    // FragmentComponentManager.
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
    if (super.getContext() == null && !hasGeneratedContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so view models obtained here go through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails if an earlier attach built the wrapper for a different Activity, as with a retained
    // fragment; a first attach passes because no wrapper exists yet.
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      ArtistFragmentComponent componentManagerAppComponent = (ArtistFragmentComponent) generatedComponent();
      CutOffFragment cutOffFragment = (CutOffFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // The flag keeps the lookup to one run when both overloads fire for the same attach.
    if (!injected) {
      injected = true;
      ArtistFragmentComponent componentManagerAppComponent = (ArtistFragmentComponent) generatedComponent();
      CutOffFragment cutOffFragment = (CutOffFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
