/*
 * Supplies ViewModel factories lazily for fragments and, in one mode, completes pending navigation
 * transitions. A caller builds it with a fragment, a Lazy that resolves the ViewModelStoreOwner,
 * and a variant; each invoke resolves the Lazy, asks the owner for its default factory and falls
 * back to the fragment's own. The navigator constructor always yields variant 3, where invoke
 * walks the NavigatorState's in-progress transitions instead. The factory variants differ only in
 * the type that target is cast to and in whether a null fallback factory is rejected.
 */
package unnamed;

import com.pelvefen.music.dialogs.bottomsheet.changelog.ChangelogDialog;
import com.pelvefen.music.fragments.main.main.MainFragment;
import com.pelvefen.music.fragments.player.bottomcontrols.PlayerBottomControlsFragment;
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsFragment;

import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.Objects;
import kotlin.Unit;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier whose variant picks the action. Every variant except 3 returns a ViewModel
 * factory: the lazily resolved owner's own default factory if it has a non-null one, otherwise the
 * target's. Variant 3 marks the navigator state's transitions complete.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    /**
     * variant is fixed at construction; target is the fragment or, for variant 3, the
     * NavigatorState; argument is the Lazy owner or, for variant 3, the fragment.
     */
    public final int variant;
    public final Object target;
    public final Object argument;

    /**
     * variant selects the type target is cast to in invoke, so it must match the fragment passed. Any
     * value other than 0 to 9 falls to the last case.
     */
    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy, int variant) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.variant = variant;
        this.target = fragment;
        this.argument = ownerLazy;
    }

    /**
     * Always builds variant 3; the item and navigator arguments are not stored.
     */
    public ViewModelFactoryProvider(NavBackStackEntry item, NavigatorState state, FragmentNavigator navigator, Fragment fragment) {
        super(0);
        this.variant = 3;
        this.target = state;
        this.argument = fragment;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory defaultFactoryOwner;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // Both fields are read once into locals and cast per branch, so a variant that does not
        // match the stored objects fails with ClassCastException only when invoke runs.
        Object target = this.target;
        Object argument = this.argument;
        switch (this.variant) {
            case 0:
                // getValue resolves the Lazy on first use and returns the same instance
                // afterwards, so repeated invokes see the same owner.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    defaultFactoryOwner = null;
                }
                // The owner's factory wins; the target's factory is used only when the owner is
                // not a HasDefaultViewModelProviderFactory or returns null.
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    // For example, an owner that is a plain ViewModelStoreOwner without a default
                    // factory falls through to here, and the fragment's factory is returned.
                    defaultViewModelProviderFactory = ((Fragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            case 1:
                // Variant 1 repeats the variant 0 lookup and treats target as a plain Fragment.
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner2 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner2;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((Fragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            case 2:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner3 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner3;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    // Unlike variants 0 and 1, target must be a ChangelogDialog, and the
                    // Intrinsics check throws if the dialog's own factory comes back null instead
                    // of returning it.
                    defaultViewModelProviderFactory = ((ChangelogDialog) target).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            case 3:
                NavigatorState host = (NavigatorState) target;
                Fragment fragment = (Fragment) argument;
                // Marks every entry of the state's transitions in progress complete, using the fragment only
                // for the debug strings.
                for (NavBackStackEntry item : host.getTransitionsInProgress().getValue()) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Objects.toString(item);
                        Objects.toString(fragment);
                    }
                    // getValue on the transitions is read once when the loop starts, and
                    // markTransitionComplete is called once for each entry in that set.
                    host.markTransitionComplete(item);
                }
                // Returns Unit rather than a factory, so callers that use this variant must not
                // expect a ViewModelProvider.Factory.
                return Unit.INSTANCE;
            case 4:
                // Variants 4 and 5 repeat the plain Fragment lookup of variant 0.
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner4 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner4;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((Fragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            case 5:
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner5 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner5;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((Fragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            case 6:
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner6 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner6;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    // Variant 6 casts target to MainFragment for the fallback, and does not
                    // null-check the result.
                    defaultViewModelProviderFactory = ((MainFragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            case 7:
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner7 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner7;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    // Variant 7 expects a PlayerBottomControlsFragment and, like variant 2, throws
                    // instead of returning a null fallback.
                    defaultViewModelProviderFactory = ((PlayerBottomControlsFragment) target).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            case 8:
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner8 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner8;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    // Variant 8 expects a PlayerControlsFragment and applies the same null check.
                    defaultViewModelProviderFactory = ((PlayerControlsFragment) target).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            case 9:
                // Variant 9 is the plain Fragment lookup again.
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner9 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner9;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((Fragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            // Catches every variant not listed above, with target as the fragment.
            default:
                // Same lookup with target cast to Fragment; a negative or out-of-range variant
                // reaches this branch without any error.
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                if (owner10 instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner10;
                } else {
                    defaultFactoryOwner = null;
                }
                if (defaultFactoryOwner == null || (defaultViewModelProviderFactory = defaultFactoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((Fragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
        }
    }
}
