package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.list.ArtistsListFragment;

// Sets up the component context and field injection for ArtistsListFragment.
public abstract class HiltArtistsListFragment<T extends Parcelable> extends BaseListFragment<T> implements iu33b {
  public pu7a8 componentContext;

  public volatile u435u7ef componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check fails only when a stored componentContext resolves to a different activity than
    // this one.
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
    // The unsynchronized read skips locking once the manager exists; the second check under the
    // lock stops two threads from each creating one.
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
      // Set first, so a failing provider is not retried on a later attach.
      injected = true;
      ArtistsListFragment_GeneratedInjector injector = (ArtistsListFragment_GeneratedInjector) generatedComponent();
      // Typed as BaseListFragment because itemHandler and listOptions are set through it; the cast
      // still requires ArtistsListFragment.
      BaseListFragment fragment = (ArtistsListFragment) this;
      // Both fields come from the parent component, not the fragment-level one.
      ParentComponentImpl parentComponent = ((FragmentComponentImpl) injector).parentComponent;
      fragment.itemHandler = (ItemHandler) parentComponent.itemHandlerProvider.get();
      fragment.listOptions = (ListOptions) parentComponent.listOptionsProvider.get();
    }
  }
}
