/*
 * Hilt base class for PlainFragment: a FragmentComponentManager is built lazily, getContext and
 * onGetLayoutInflater return Hilt context wrappers, and view models come from Hilt's factory. Each
 * onAttach overload prepares the wrapper with initializeContext. Then, on the first attach only,
 * it obtains the PlainFragmentComponent from generatedComponent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPlainFragment extends AppServices implements GeneratedComponentManager<Object> {
  /**
   * Null until initializeContext first runs on an attached fragment; afterwards getContext returns
   * it while the fragment is attached.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Taken from the Hilt flag; if true, getContext still returns the wrapper after the fragment
   * loses its own context.
   */
  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  /**
   * Builds the wrapper at most once; later calls find componentContext set and do nothing.
   */
  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the lock means at most one FragmentComponentManager is created, even with
    // concurrent first calls.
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
    if (super.getContext() == null && !hasGeneratedContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves view models created for this fragment, with the default factory passed
    // in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Compares the Activity behind a wrapper left from an earlier attach with the new one; on a
    // first attach the wrapper is null and the check passes.
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      PlainFragmentComponent componentManagerAppComponent = (PlainFragmentComponent) generatedComponent();
      PlainFragment plainFragment = (PlainFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // Guarded so only one of the two overloads does the lookup when both run during one attach.
    if (!injected) {
      injected = true;
      PlainFragmentComponent componentManagerAppComponent = (PlainFragmentComponent) generatedComponent();
      PlainFragment plainFragment = (PlainFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The cloned inflater carries a Hilt wrapper, so views it inflates see this fragment's
    // component context.
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
