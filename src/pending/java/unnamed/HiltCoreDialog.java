package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

// Sets up the component context for CoreDialog, which has no fields to inject.
public abstract class HiltCoreDialog extends ScrollAwareFragment implements iu33b {
  public pu7a8 componentContext;

  public volatile u435u7ef componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only an attach under a different activity than the stored wrapper's fails here.
    cu20e8.a̅(
        componentContext == null || u435u7ef.á(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      CoreDialog_GeneratedInjector injector = (CoreDialog_GeneratedInjector) generatedComponent();
      // Fails with ClassCastException for any subclass that is not CoreDialog.
      CoreDialog dialog = (CoreDialog) this;
      // getClass is called only for its NullPointerException on a null component; nothing is
      // injected.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      CoreDialog_GeneratedInjector injector = (CoreDialog_GeneratedInjector) generatedComponent();
      CoreDialog dialog = (CoreDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The superclass inflater is cloned each call, so the original keeps its own context.
    LayoutInflater superSource = super.onGetLayoutInflater(savedInstanceState);
    return superSource.cloneInContext(new pu7a8(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new pu7a8(super.getContext(), this);
      contextOutdated = u440u35e.a̦(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
    // The same instance is returned on every call once created.
    return componentContext;
  }

  @Override
  public final pu20d2 getDefaultViewModelProviderFactory() {
    return u440u35e.a̝(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new u435u7ef(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final Object componentLock = new Object();

  /**
   * Never cleared, so the block in onAttach runs at most once per instance.
   */
  public boolean injected = false;
}
