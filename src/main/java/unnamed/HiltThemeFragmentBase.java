/*
 * Hilt base class for ThemeFragment, built around a lazily created FragmentComponentManager.
 * getContext and onGetLayoutInflater return Hilt context wrappers, and the default ViewModel
 * factory is replaced by Hilt's. Each onAttach overload calls initializeContext before the
 * one-time step that fetches the ThemeComponent from generatedComponent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.theme.ThemeFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltThemeFragmentBase extends AppServices implements GeneratedComponentManager<Object> {
  /**
   * The Hilt wrapper around the fragment's own context, built once and then returned by
   * getContext.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * True when the Hilt flag is on; then getContext keeps returning the wrapper after the
   * fragment's own context becomes null.
   */
  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  /**
   * The null check makes this idempotent, so getContext and both onAttach overloads can call it
   * freely.
   */
  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and the locked re-check give exactly one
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A null wrapper on a first attach passes; a wrapper built for a different Activity fails,
    // which rejects a fragment kept across hosts.
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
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
    // The flag stops the second overload from repeating the lookup when both run during one
    // attach.
    if (!injected) {
      injected = true;
      ThemeComponent componentManagerAppComponent = (ThemeComponent) generatedComponent();
      ThemeFragment themeFragment = (ThemeFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloned so views inflated here carry the Hilt wrapper instead of the host's plain context.
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
