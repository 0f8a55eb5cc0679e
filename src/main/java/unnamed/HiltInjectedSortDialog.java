/*
 * Hilt wiring for SortDialog, a view-binding fragment. Attaching caches a context wrapper and,
 * once per instance, resolves the fragment component and reads appSettings from the singleton
 * component's provider. getContext, the layout inflater and the default ViewModel factory are
 * routed through Hilt. All of them share the cached wrapper, the lazily built manager and the
 * injected flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.bottomsheet.sort.SortDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedSortDialog<VB extends ViewBinding, AB extends ViewBinding>
  extends BaseBindingFragment<VB, AB>
  implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Checked by both onAttach overloads; whichever runs first does the lookup and the other skips
   * it.
   */
  public boolean injected = false;

  /**
   * Does its work once per fragment: once componentContext is set, later calls keep the first
   * wrapper and the first reading of the fix flag.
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
    // One FragmentComponentManager per instance, created on first demand; the locked recheck
    // covers two threads racing past the first null test.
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
    // Returns null before attach when the fix flag is off. In every other case it returns the
    // wrapper, building it here if needed.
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

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean attachAllowed = true;
    // Example: first attached to Activity A; attaching again to B finds A through the cached
    // wrapper, and checkState throws.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      attachAllowed = false;
    }
    Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");

    initComponentContext();

    if (!injected) {
      injected = true;
      // The settings are fetched from the provider but not stored.
      SortComponent component = (SortComponent)generatedComponent();
      SortDialog dialog = (SortDialog) this;
      AppSettings appSettings =
        ((FragmentComponentImpl) component).singletonComponent.appSettingsProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      SortComponent component = (SortComponent)generatedComponent();
      // Requires a SortDialog instance and a FragmentComponentImpl component, or else throws
      // ClassCastException.
      SortDialog dialog = (SortDialog) this;
      AppSettings appSettings =
        ((FragmentComponentImpl) component).singletonComponent.appSettingsProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
