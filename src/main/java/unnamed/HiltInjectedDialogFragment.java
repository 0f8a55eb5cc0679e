/*
 * Hilt wiring for a ScrollAwareFragment whose concrete type is ScanMediaDialog. Attaching caches a
 * Hilt context wrapper and builds the fragment component once; nothing is injected into the dialog
 * itself. getContext and onGetLayoutInflater hand out Hilt wrappers, and the ViewModel factory is
 * passed through Hilt's DefaultViewModelFactories.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvefen.music.dialogs.scan.ScanMediaDialog;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedDialogFragment
extends ScrollAwareFragment
implements GeneratedComponentManager<Object> {

    /**
     * Shared by both onAttach overloads, so the component lookup happens once per instance,
     * whichever overload runs first.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper lazily from the current super context. Later calls keep the first one, so
     * needsContextFix is also read only once.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // At most one FragmentComponentManager per instance: the volatile field allows the
        // unlocked fast path, and the locked recheck handles a race on first use.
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
        // Null is returned only while there is no host context and the fix flag is off. A wrapper
        // cached with the flag on keeps being returned after detach.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory, which still serves ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper componentContext;
    public boolean needsContextFix = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean attachAllowed = true;
        // Fails through checkState when a cached wrapper belongs to another Activity.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachAllowed = false;
        }
        Preconditions.checkState(attachAllowed, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");

        initComponentContext();

        if (!injected) {
            injected = true;
            // Nothing to inject; the component and dialog casts still run.
            ScanMediaComponent component = (ScanMediaComponent)generatedComponent();
            ScanMediaDialog dialog = (ScanMediaDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ScanMediaComponent component = (ScanMediaComponent)generatedComponent();
            ScanMediaDialog dialog = (ScanMediaDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


}
