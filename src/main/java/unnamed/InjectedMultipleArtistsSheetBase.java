/*
 * Gives a sheet dialog Hilt wiring; the dialog must be a MultipleArtistsSymbolsSheetDialog, whose
 * settingsStore and dataRepository are filled once from two providers. Both onAttach overloads
 * call super, build the fragment-bound context wrapper and then call inject. inject gets the
 * component from a manager that generatedComponent creates lazily under a lock. The wrapper also
 * backs getContext and the cloned layout inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.splitsymbols.MultipleArtistsSymbolsSheetDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedMultipleArtistsSheetBase extends BaseSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Built once from the host context; later attaches reuse it, and the Activity overload of
     * onAttach compares its activity with the new one.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Captured at the same moment as the wrapper, from the host context the wrapper wraps.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before any lookup, so a second onAttach call in the same lifetime skips injection
     * entirely.
     */
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read avoids locking on later calls, and the
        // re-check under the lock keeps a single manager per instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: called before onAttach, the host context is null and the flag is still false,
        // so the caller gets null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();;
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            MultipleArtistsComponent component = (MultipleArtistsComponent) this.generatedComponent();
            // The cast throws ClassCastException unless this is a
            // MultipleArtistsSymbolsSheetDialog.
            BaseSheetDialog dialog = (MultipleArtistsSymbolsSheetDialog) this;
            AppComponent appComponent = (AppComponent) component;
            // settingsStore is assigned before dataRepository. If the second get() throws, the
            // first field stays set and injected stays true, so neither is retried.
            dialog.settingsStore = appComponent.artistsListSubcomponent.appSettingsProvider.get();
            dialog.dataRepository = appComponent.artistsListSubcomponent.musicRepositoryProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // componentContext is never cleared, so attaching the same instance to a second activity
        // throws IllegalStateException here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();;
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
