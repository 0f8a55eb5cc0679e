/*
 * Hilt wiring for the artist selection dialog. Attaching wraps the host context once, a
 * FragmentComponentManager is built on first demand, and inject() fills appSettings from the
 * singleton component. Every override shares the cached componentContext, the lazy
 * componentManager and the injected flag, so attach must come before injection and before context
 * lookups.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.artist.SelectArtistDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.pelvefen.music.dialogs.BaseDialogFragment;

public abstract class HiltInjectedArtistDialog
  extends CheckListDialog
  implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Runs its body only while componentContext is null, so the wrapper built from the first
   * attached context is kept, and needsContextFix is read at that same moment.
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
    // Volatile plus double-checked locking. At most one FragmentComponentManager is created, even under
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
    // Before attach this returns null. After detach with needsContextFix true, it returns the
    // wrapper already cached, because initComponentContext then does nothing.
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
      // Assumes the instance is a SelectArtistDialog; any other subclass throws ClassCastException
      // after injected is already true.
      ArtistComponent component = (ArtistComponent)generatedComponent();
      ((SelectArtistDialog) this).appSettings =
        ((FragmentComponentImpl) component).singletonComponent.appSettingsProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean attachAllowed = true;
    // A wrapper built on an earlier attach must belong to the same Activity, or checkState throws
    // IllegalStateException.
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
    // Clones the inflater around a Hilt wrapper so inflated views can reach the fragment
    // component.
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
