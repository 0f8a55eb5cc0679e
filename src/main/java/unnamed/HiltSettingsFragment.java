/*
 * Hilt base class for MetadataDownloadFragment: it supplies Hilt context wrappers from getContext
 * and onGetLayoutInflater, Hilt's view-model factory, and a lazily built component. On attach,
 * initializeContext runs first, then the SettingsComponent is fetched once per instance.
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

public abstract class HiltSettingsFragment extends AppServices implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set from the Hilt flag along with the wrapper; when true, getContext returns the wrapper after
   * the fragment's own context is null.
   */
  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the locked re-check keeps concurrent first calls from creating two.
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
    // Returns null before attach when the flag is off, so no wrapper is built around a missing
    // base context.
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
    ContextWrapper contextWrapper = componentContext;
    // A first attach passes since componentContext is still null; a second attach to a different
    // Activity throws with the message shown.
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      SettingsComponent componentManagerAppComponent = (SettingsComponent) generatedComponent();
      MetadataDownloadFragment metadataDownloadFragment = (MetadataDownloadFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // Only one overload performs the lookup when both run for the same attach.
    if (!injected) {
      injected = true;
      SettingsComponent componentManagerAppComponent = (SettingsComponent) generatedComponent();
      MetadataDownloadFragment metadataDownloadFragment = (MetadataDownloadFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
