package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.detail.genre.GenreDetailFragment;

// Sets up the component context and field injection for GenreDetailFragment.
public abstract class HiltGenreDetailFragment<T> extends BaseSelectionFragment<T> implements iu33b {
  public pu7a8 componentContext;

  public volatile u435u7ef componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the message below if this instance is attached under a different activity than
    // its stored wrapper.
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
    // A fresh wrapper per call; only getContext hands out the kept componentContext.
    return superSource.cloneInContext(new pu7a8(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new pu7a8(super.getContext(), this);
      // Fixed at first creation and never recomputed, even across later attaches.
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
      // Set first, so a failing provider is not retried on reattach.
      injected = true;
      GenreDetailFragment_GeneratedInjector injector = (GenreDetailFragment_GeneratedInjector) generatedComponent();
      GenreDetailFragment fragment = (GenreDetailFragment) this;
      FragmentComponentImpl component = (FragmentComponentImpl) injector;
      // The factory comes from this fragment's component and detailSupport from its parent; only a
      // GenreDetailFragment passes the cast above.
      fragment.genreDetailFactory = (GenreDetailFactory) component.genreDetailFactoryProvider.get();
      fragment.detailSupport = (DetailSupport) component.parentComponent.detailSupportProvider.get();
    }
  }
}
