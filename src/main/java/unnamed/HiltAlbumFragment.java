/*
 * Hilt base class for the album detail fragment: it lazily builds one FragmentComponentManager,
 * swaps the fragment's context and layout inflater for Hilt context wrappers, and routes default
 * view-model creation through Hilt's factory. initializeContext must run before getContext can
 * hand out the wrapper. Both onAttach overloads call it before the one-time injection step, which
 * resolves the AlbumComponent from generatedComponent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltAlbumFragment extends BaseFragment<FragmentAlbumDetailBinding> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Copied from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
   * wrapper even once the fragment's own context is null.
   */
  public boolean hasGeneratedContext = false;

  /**
   * Set on the first attach so the component lookup runs once, even when both onAttach overloads
   * run for one attach.
   */
  public boolean injected = false;

  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read plus the locked re-check creates at most one FragmentComponentManager per
    // fragment.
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
    // Before attach there is no base context, so with the flag off this returns null instead of
    // building a wrapper around null.
    if (super.getContext() == null && !hasGeneratedContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeContext so the check sees the Activity from an earlier attach; on a
    // first attach it is null and passes.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      AlbumComponent componentManagerAppComponent = (AlbumComponent) generatedComponent();
      AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      AlbumComponent componentManagerAppComponent = (AlbumComponent) generatedComponent();
      AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get a Hilt wrapper around the inflater's context.
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
