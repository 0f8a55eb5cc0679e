package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltArtistFragment extends AppServices implements ComponentHolder {
  public ComponentContextWrapper componentContext;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  /**
   * Only the first call creates the wrapper and records whether its base context was a generated
   * one.
   */
  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = new ComponentContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = MathUtils2.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazy, thread-safe creation: the volatile field and the re-check under the lock yield one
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
    // Null only when there is no base context and nothing was recorded as generated.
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
    // Attaching to a different activity than the one in the existing wrapper fails here.
    Checks.checkArgument(contextWrapper == null || ComponentManager.getActivityFromContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Runs once per instance. The casts require an ArtistFragmentComponent and a CutOffFragment.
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
    if (!injected) {
      injected = true;
      ArtistFragmentComponent componentManagerAppComponent = (ArtistFragmentComponent) generatedComponent();
      CutOffFragment cutOffFragment = (CutOffFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(new ComponentContextWrapper(local, this));
  }
}
