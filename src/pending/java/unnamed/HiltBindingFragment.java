package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

// Sets up the component context and field injection for AutoEqPickerSheet.
public abstract class HiltBindingFragment<VB extends pu73c,
    AB extends pu73c> extends BaseBindingFragment<VB, AB> implements iu33b {
  public pu7a8 componentContext;

  public volatile u435u7ef componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the message below when this fragment is attached again under a different
    // activity.
    cu20e8.a̅(
        componentContext == null || u435u7ef.á(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The injected flag makes this a no-op when the other onAttach overload already ran.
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
    // Each call clones the superclass inflater; the clone, not the original, carries the wrapper.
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
    return componentContext;
  }

  @Override
  public final pu20d2 getDefaultViewModelProviderFactory() {
    // Final, so subclasses cannot replace the factory chosen here.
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

  public boolean injected = false;

  public final void inject() {
    if (!injected) {
      injected = true;
      // The parent component supplies autoEqSource; this cast fails unless the component
      // implements the AutoEqPickerSheet injector.
      AutoEqPickerSheet_GeneratedInjector injector = (AutoEqPickerSheet_GeneratedInjector) generatedComponent();
      ((AutoEqPickerSheet) this).autoEqSource = (AutoEqSource) ((FragmentComponentImpl) injector).parentComponent.autoEqSourceProvider.get();
    }
  }
}
