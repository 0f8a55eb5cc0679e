package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

// Sets up the component context and field injection for ParcelableDialog.
public abstract class HiltParcelableDialog<T extends Parcelable> extends BaseParcelableDialog<T> implements iu33b {
  /**
   * Holds the context wrapper built on first attach; the assertion in onAttach(Activity) compares
   * against it.
   */
  public pu7a8 contextWrapper;

  public volatile u435u7ef componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    cu20e8.a̅(
        contextWrapper == null || u435u7ef.á(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Set before injection so the other overload, or a later attach, skips it; a throwing provider
    // is not retried.
    if (!injected) {
      injected = true;
      // parcelableDialogFactory comes from the fragment-level component; the cast fails unless
      // this is a ParcelableDialog.
      ParcelableDialog_GeneratedInjector injector = (ParcelableDialog_GeneratedInjector) generatedComponent();
      ((ParcelableDialog) this).parcelableDialogFactory = (ParcelableDialogFactory) ((FragmentComponentImpl) injector).parcelableDialogFactoryProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      ParcelableDialog_GeneratedInjector injector = (ParcelableDialog_GeneratedInjector) generatedComponent();
      ((ParcelableDialog) this).parcelableDialogFactory = (ParcelableDialogFactory) ((FragmentComponentImpl) injector).parcelableDialogFactoryProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superSource = getLayoutInflater(savedInstanceState);
    return superSource.cloneInContext(new pu7a8(superSource, this));
  }

  public final void initComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new pu7a8(super.getContext(), this);
      contextOutdated = u440u35e.a̦(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null only without a host context and with contextOutdated false.
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
    return contextWrapper;
  }

  @Override
  public final pu20d2 getDefaultViewModelProviderFactory() {
    return u440u35e.a̝(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read keeps the lock off the common path once the manager exists.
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
}
