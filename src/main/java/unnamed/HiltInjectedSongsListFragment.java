/*
 * Hilt wiring for SongsListFragment on BaseListFragment. Both onAttach overloads cache a context
 * wrapper and call inject(), which resolves the fragment component once and fills mediaRepository
 * and playbackController from the singleton component's providers. getContext, the inflater and
 * the ViewModel factory then go through Hilt, using the same cached wrapper and manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.list.SongsListFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedSongsListFragment<T extends Parcelable>
  extends BaseListFragment<T>
  implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards inject(). It is set before the providers are read, so the other onAttach overload does
   * not repeat the work.
   */
  public boolean injected = false;



  /**
   * The first call wins: the wrapper and needsContextFix are set together and never rebuilt.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ContextWrapper componentContext;
  public boolean needsContextFix = false;

  @Override
  public final Object generatedComponent() {
    // Lazily creates one manager per instance under componentLock; later calls take the unlocked
    // path.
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
    // Null only before attach, or after detach with the fix flag off; otherwise the cached
    // wrapper.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      SongsListComponent component = (SongsListComponent)generatedComponent();
      BaseListFragment fragment = (SongsListFragment) this;
      // Both fields are read from the singleton component's providers through the
      // FragmentComponentImpl cast, so the component must be that implementation.
      SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonComponent;
      fragment.mediaRepository = (MediaRepository) singletonComponent.mediaRepositoryProvider.get();
      fragment.playbackController = singletonComponent.playbackControllerProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean attachAllowed = true;
    // Rejects reattachment under an Activity other than the cached wrapper's.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      attachAllowed = false;
    }
    Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");

    initComponentContext();

    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = getLayoutInflater(bundle);
    // Returns a clone of the bundle's inflater with a Hilt wrapper as its context.
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
