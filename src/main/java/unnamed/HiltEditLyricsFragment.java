/*
 * Gives EditLyricsFragment a fragment-level Hilt component and fills its lyricsEditor field. Both
 * onAttach overloads run the framework attach, build the context wrapper once, and then run the
 * same inline injection block guarded by the injected flag. That block reads lyricsEditor from a
 * provider on the fragment component itself, not on its parent. getContext returns the wrapper,
 * onGetLayoutInflater wraps the inflater from getLayoutInflater(Bundle) in a new one, and the
 * component manager is created lazily under componentLock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.fragments.lyrics.EditLyricsFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Sets up the component context and field injection for EditLyricsFragment.
public abstract class HiltEditLyricsFragment extends BaseSimpleFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once from the host context; later getContext calls return this instance.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean contextOutdated = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an earlier attach wrapped a different activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Duplicated in the Context overload; both copies must change together.
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements this fragment's injector
      // interface.
      EditLyricsFragment_GeneratedInjector injector = (EditLyricsFragment_GeneratedInjector) generatedComponent();
      ((EditLyricsFragment) this).lyricsEditor = ((FragmentComponentImpl) injector).editLyricsFactoryProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The shared flag means whichever overload runs first does the injection; the other then skips
    // it.
    if (!injected) {
      injected = true;
      EditLyricsFragment_GeneratedInjector injector = (EditLyricsFragment_GeneratedInjector) generatedComponent();
      ((EditLyricsFragment) this).lyricsEditor = ((FragmentComponentImpl) injector).editLyricsFactoryProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superSource = getLayoutInflater(savedInstanceState);
    // Each inflater gets its own new wrapper so inflated views can find the component.
    return superSource.cloneInContext(FragmentComponentManager.createContextWrapper(superSource, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Decides whether getContext returns null after detach (false) or the kept wrapper (true).
      contextOutdated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Detached with the flag false gives null rather than the stale wrapper.
    if (super.getContext() == null && !contextOutdated) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: one manager per fragment even under concurrent
    // first calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final Object componentLock = new Object();

  /**
   * Set before the provider runs, so a throwing provider leaves lyricsEditor unset with no retry.
   */
  public boolean injected = false;
}
