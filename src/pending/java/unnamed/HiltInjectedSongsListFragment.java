package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.list.SongsListFragment;

/**
 * Generic base over BaseListFragment. It injects the media repository and playback controller on
 * first attach.
 */
public abstract class HiltInjectedSongsListFragment<T extends Parcelable>
  extends BaseListFragment<T>
  implements GeneratedComponent {

  public volatile ComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;



  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      needsContextFix = MathUtils2.isContextFixNeeded(super.getContext());
    }
  }

  public ComponentContextWrapper componentContext;
  public boolean needsContextFix = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked creation. The volatile field publishes the manager safely, and the lock is
    // only taken while it is null.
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
    // After detachment, this returns null unless a wrapper was built with needsContextFix set.
    // Then it returns that wrapper.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    return MathUtils2.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs once per instance. The flag is set before the providers are called, so a throwing get()
   * is not retried.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      SongsListComponent component = (SongsListComponent)generatedComponent();
      // The fields belong to BaseListFragment. Even so, the cast requires the concrete
      // SongsListFragment and throws for any other subclass.
      BaseListFragment fragment = (SongsListFragment) this;
      SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonComponent;
      // Repository first, then controller. If the first get() throws, neither field is assigned.
      fragment.mediaRepository = (MediaRepository) singletonComponent.mediaRepositoryProvider.get();
      fragment.playbackController = (PlaybackController) singletonComponent.playbackControllerProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean z = true;
    // A first attach passes. A repeat attach must reach the same activity as the stored wrapper.
    if (componentContext != null && ComponentManager.unwrapActivity(componentContext) != activity) {
      z = false;
    }
    CornerTreatment.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments"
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
    return layoutInflater.cloneInContext(
      new ComponentContextWrapper(layoutInflater, this));
  }


}
