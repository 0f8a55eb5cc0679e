package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltPlayerFragment extends AppServices implements ComponentHolder {
  public ComponentContextWrapper componentContext;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  /**
   * Creates the wrapper on first use only, and stores the isHiltContext result for the base
   * context it saw.
   */
  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = new ComponentContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = MathUtils2.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field, so at most one ComponentManager exists per
    // fragment.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null only when there is no base context and no generated context was recorded.
    if (super.getContext() == null && !hasGeneratedContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    return MathUtils2.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Sets the flag before resolving settingsProvider, so a failure is not retried on a later
   * attach. Every subclass must be LibrarySettingsFragment.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      PlayerComponent componentManagerAppComponent = (PlayerComponent) generatedComponent();
      AppComponent appComponent = (AppComponent) componentManagerAppComponent;
      ((LibrarySettingsFragment) this).settingsProvider = (SettingsProvider) appComponent.subcomponent.settingsProviderProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper contextWrapper = componentContext;
    // A second attach must be to the same activity the wrapper already holds.
    Checks.checkArgument(contextWrapper == null || ComponentManager.getActivityFromContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(new ComponentContextWrapper(local, this));
  }
}
