/*
 * Hilt base class for LibrarySettingsFragment. It lazily builds one FragmentComponentManager,
 * wraps context and layout inflater with Hilt context wrappers, and uses Hilt's view-model
 * factory. Both onAttach overloads set up the wrapper and then call inject, which on its first run
 * sets the settings provider from the app subcomponent.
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

public abstract class HiltPlayerFragment extends AppServices implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Records the Hilt flag when the wrapper is built; true keeps getContext returning the wrapper
   * once the fragment's own context is null.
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
    // Double-checked locking on a volatile field, so at most one FragmentComponentManager exists per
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
    // With no base context and the flag off, null is returned rather than a wrapper around null.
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

  /**
   * Runs its body once per instance; the PlayerComponent is cast to AppComponent to reach
   * settingsProviderProvider, so the generated component must implement both types.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      PlayerComponent componentManagerAppComponent = (PlayerComponent) generatedComponent();
      AppComponent appComponent = (AppComponent) componentManagerAppComponent;
      ((LibrarySettingsFragment) this).settingsProvider = appComponent.subcomponent.settingsProviderProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on a first attach, when no wrapper exists; fails if a wrapper from an earlier attach
    // belongs to another Activity.
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // inject runs after initializeContext, so the settings provider is set by the end of attach.
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
