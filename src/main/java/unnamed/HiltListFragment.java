/*
 * Adds Hilt component handling to a Parcelable list fragment and injects its data source and
 * presenter on attach. On either onAttach overload the host context is wrapped once. inject then
 * resolves the fragment component, casts this fragment to AlbumsListFragment and takes a
 * FragmentDataSource and an artists-list presenter from the singleton providers. getContext, the
 * layout inflater and the default ViewModel factory all route through the same Hilt wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import dagger.hilt.internal.Preconditions;

import androidx.annotation.NonNull;

import com.pelvefen.music.fragments.list.AlbumsListFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class  HiltListFragment<T extends Parcelable> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public boolean contextInitialized = false;

  public final Object componentLock = new Object();

  /**
   * Created lazily under componentLock with a second null check, so concurrent callers share one
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Set first so that the second onAttach overload, which runs for the same attach, returns at
   * once.
   */
  public boolean injected = false;

  /**
   * Lazily creates the component context wrapper around the base context.
   */
  public final void initFallbackContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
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
    // Returns null only when the host context is absent and the fix flag left contextInitialized
    // false.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initFallbackContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater is cloned with a component wrapper so that the views it inflates see the Hilt
    // context rather than the plain host.
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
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
    // Fails when attaching to an activity other than the one the cached wrapper holds.
    Preconditions.checkState(
            componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");
    initFallbackContext();
    inject();
  }

  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ListFragmentInjector listFragmentInjector = (ListFragmentInjector) generatedComponent();
    // The cast requires every concrete subclass that reaches here to be an AlbumsListFragment; any
    // other subclass throws ClassCastException at attach.
    BaseListFragment injectedAlbumsListFragment = (AlbumsListFragment) this;
    SingletonComponentImpl artistsListSubcomponent = ((AppComponent)listFragmentInjector).artistsListSubcomponent;
    injectedAlbumsListFragment.dataSource = artistsListSubcomponent.fragmentDataSourceProvider.get();
    injectedAlbumsListFragment.presenter = artistsListSubcomponent.artistsListPresenterProvider.get();
  }
}
