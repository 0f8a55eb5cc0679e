package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

/**
 * Hilt-style base for parcelable fragments. It wraps the context, builds the component lazily and
 * injects dataSource once on attach.
 */
public abstract class  HiltParcelableFragment<T extends Parcelable> extends BaseParcelableFragment<T> implements GeneratedComponent {
  public ComponentContextWrapper componentContext;

  public boolean contextInitialized = false;

  public final Object componentLock = new Object();

  public volatile ComponentManager componentManager;

  public boolean injected = false;

  /**
   * Lazily creates the component context wrapper around the base context.
   */
  public final void initFallbackContext() {
    if (componentContext == null) {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      // The direct-boot result lets getContext keep returning the wrapper after the base context
      // is gone.
      contextInitialized = HiltFragmentSupport.isDirectBoot(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock. The volatile field lets other threads see the
    // manager, and only one is ever created.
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
    // Before attach this returns null unless the direct-boot flag was recorded.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initFallbackContext();
    return componentContext;
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return HiltFragmentSupport.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
            new ComponentContextWrapper(inflater, this)
    );
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initFallbackContext();
    inject();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The same activity may attach again; a different activity throws.
    Preconditions.checkState(
            componentContext == null
                    || ComponentManager.getActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");
    initFallbackContext();
    inject();
  }

  public final void inject() {
    // Both onAttach overloads land here, so the flag stops a second injection.
    if (injected) {
      return;
    }
    injected = true;
    ParcelableFragmentInjector parcelableFragmentInjector = (ParcelableFragmentInjector) generatedComponent();
    // The instance must implement ParcelableFragmentInjectable or this cast throws.
    ParcelableFragmentInjectable injectedParcelableFragmentInjectable = (ParcelableFragmentInjectable) this;
    AppComponent appComponent = (AppComponent) parcelableFragmentInjector;
    injectedParcelableFragmentInjectable.dataSource = (FragmentDataSource) appComponent.artistsListSubcomponent.fragmentDataSourceProvider.get();
  }
}
