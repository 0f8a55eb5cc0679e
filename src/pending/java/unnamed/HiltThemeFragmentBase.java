package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.theme.ThemeFragment;

public abstract class HiltThemeFragmentBase extends AppServices implements ComponentHolder {
  public ComponentContextWrapper componentContext;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  /**
   * Creates the wrapper once and records the isHiltContext result for that base context.
   */
  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = new ComponentContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = MathUtils2.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and the locked re-check give exactly one
    // ComponentManager.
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
    // Null is returned only before attach and when no generated context was recorded.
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

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper contextWrapper = componentContext;
    // A repeated attach must be to the activity the existing wrapper already refers to.
    Checks.checkArgument(contextWrapper == null || ComponentManager.getActivityFromContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Once per instance. The casts require a ThemeComponent and a ThemeFragment.
    if (!injected) {
      injected = true;
      ThemeComponent componentManagerAppComponent = (ThemeComponent) generatedComponent();
      ThemeFragment themeFragment = (ThemeFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      ThemeComponent componentManagerAppComponent = (ThemeComponent) generatedComponent();
      ThemeFragment themeFragment = (ThemeFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(new ComponentContextWrapper(local, this));
  }
}
