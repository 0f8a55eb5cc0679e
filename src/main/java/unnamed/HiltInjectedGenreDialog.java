/*
 * Hilt wiring for the genre selection dialog, a CheckListDialog. Both onAttach overloads cache a
 * context wrapper and call inject(), which resolves the fragment component once and copies
 * appSettings from the singleton component's provider into the dialog. The shared
 * componentContext, componentManager and injected fields carry state between those calls and into
 * later getContext and inflater requests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.multiple.genres.SelectGenreDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.pelvefen.music.dialogs.BaseDialogFragment;

public abstract class HiltInjectedGenreDialog
  extends CheckListDialog
  implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Turned on before the component lookup, so repeated or nested attaches never inject twice.
   */
  public boolean injected = false;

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
    // Creates a single manager lazily under componentLock; its generatedComponent() supplies the
    // component that inject() casts.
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
    // Two outcomes: null before attach when the fix flag is off, or else the cached wrapper, built
    // on first use.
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
      // Both casts assume a SelectGenreDialog instance and a FragmentComponentImpl component; a
      // mismatch throws ClassCastException.
      GenreComponent component = (GenreComponent)generatedComponent();
      ((SelectGenreDialog) this).appSettings =
        ((FragmentComponentImpl) component).singletonComponent.appSettingsProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean attachAllowed = true;
    // Rejects a second attach under a different Activity from the one the cached wrapper belongs
    // to.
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Returns a copy of the superclass inflater whose context is a Hilt wrapper.
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
