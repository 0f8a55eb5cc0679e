/*
 * Gives a sheet dialog Hilt wiring; the dialog must be a MultipleGenresSymbolsSheetDialog, whose
 * settingsStore and dataRepository come from two providers. On attach, super runs first so the
 * host context exists. The fragment-bound wrapper is then built from that context, and inject
 * pulls the component from the lazily created manager. getContext, the default view-model factory
 * and the layout inflater all hand back objects bound to this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.splitsymbols.MultipleGenresSymbolsSheetDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedMultipleGenresSheetBase extends BaseSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or the first getContext call with a host context; it is never
     * replaced afterwards.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Until ensureComponentContext has run, this stays false, so getContext cannot return a
     * wrapper before attach.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps inject idempotent: only the first call reaches the component; later calls return at
     * once.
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
        // Two threads seeing null both enter the lock, but only the first creates a manager; the
        // second finds it set and reuses it.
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
        // With the fix active, a detached fragment reports null as a plain fragment would;
        // otherwise the previously built wrapper is returned.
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
            MultipleGenresComponent component = (MultipleGenresComponent) this.generatedComponent();
            // Both fields are declared on BaseSheetDialog, but the cast still requires this to be
            // a MultipleGenresSymbolsSheetDialog, or it throws ClassCastException.
            BaseSheetDialog dialog = (MultipleGenresSymbolsSheetDialog) this;
            AppComponent appComponent = (AppComponent) component;
            // Both values are pulled through artistsListSubcomponent's providers, one get() each.
            dialog.settingsStore = appComponent.artistsListSubcomponent.appSettingsProvider.get();
            dialog.dataRepository = appComponent.artistsListSubcomponent.musicRepositoryProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // When a wrapper already exists, its activity must be the one being attached; otherwise
        // IllegalStateException with the message shown.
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
