/*
 * Hilt base class for BackupSettingsFragment. It creates one FragmentComponentManager on demand,
 * wraps the fragment's context and inflater with Hilt context wrappers, and uses Hilt's view-model
 * factory. Both onAttach overloads set up the wrapper and then call inject. Once per instance,
 * inject reads providers from the app subcomponent and stores the backup settings, a
 * QuickSlotBinding and the settings provider in the subclass's fields.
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

public abstract class HiltDatabaseFragment extends AppServices implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Mirrors the Hilt flag; when true, getContext returns the wrapper even after the fragment's own
   * context goes null.
   */
  public boolean hasGeneratedContext = false;

  public boolean injected = false;

  public final void initializeContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field makes the unlocked read see a fully built
    // manager, and the lock ensures only one FragmentComponentManager is created.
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
    // No base context yet and the flag off means no context, so no wrapper is built around null.
    if (super.getContext() == null && !hasGeneratedContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag makes a second call a no-op, so the fields keep the objects from the first
   * call.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      BackupSettingsComponent componentManagerAppComponent = (BackupSettingsComponent) generatedComponent();
      // The same component object is viewed as AppComponent to reach its subcomponent; both casts
      // hold only if the generated component implements both types, else ClassCastException is
      // thrown.
      AppComponent appComponent = (AppComponent) componentManagerAppComponent;
      BackupSettingsFragment backupSettingsFragment = (BackupSettingsFragment) this;
      backupSettingsFragment.backupSettings = appComponent.subcomponent.provideBackupSettings();
      // legacyHelper (LegacyViewHelper case 23) has no use in this build's BackupSettingsFragment.
      // The restore role of QuickSlotBinding reads only the database and the preference restorer.
      backupSettingsFragment.quickSlotBinding = new QuickSlotBinding(
              appComponent.subcomponent.database.get(),
              null, null, null, null, null, null,
              new PreferenceRestorer(appComponent.subcomponent.application));
      backupSettingsFragment.settingsProvider = appComponent.subcomponent.settingsProviderProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A first attach passes because no wrapper exists yet; a later attach to another Activity
    // fails, which stops a retained fragment from keeping a stale wrapper.
    Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // Injection comes after the wrapper is set up, so the fields are filled during attach, ahead
    // of later lifecycle callbacks.
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = getLayoutInflater(savedInstanceState);
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }
}
