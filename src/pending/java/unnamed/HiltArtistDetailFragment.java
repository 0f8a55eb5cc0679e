package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.detail.artist.ArtistDetailFragment;

// Sets up the component context and field injection for ArtistDetailFragment.
public abstract class HiltArtistDetailFragment<T> extends BaseSelectionFragment<T> implements iu33b {
  public pu7a8 componentContext;

  /**
   * Volatile so the double-checked creation in generatedComponent never hands another thread a
   * half-built manager.
   */
  public volatile u435u7ef componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach passes only while componentContext is unset or maps back to this same
    // activity.
    cu20e8.a̅(
        componentContext == null || u435u7ef.á(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superSource = getLayoutInflater(savedInstanceState);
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
    // Reports null while there is no host context and contextOutdated is false, so callers must
    // handle that.
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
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

  public boolean injected = false;

  public final void inject() {
    if (!injected) {
      // Set before the providers run, so a provider that throws leaves it true and no retry
      // happens.
      injected = true;
      ArtistDetailFragment_GeneratedInjector injector = (ArtistDetailFragment_GeneratedInjector) generatedComponent();
      // Only ArtistDetailFragment may extend this class; any other subclass fails this cast on
      // first attach.
      ArtistDetailFragment fragment = (ArtistDetailFragment) this;
      FragmentComponentImpl component = (FragmentComponentImpl) injector;
      fragment.artistDetailFactory = (ArtistDetailFactory) component.artistDetailFactoryProvider.get();
      fragment.detailSupport = (DetailSupport) component.parentComponent.detailSupportProvider.get();
    }
  }
}
