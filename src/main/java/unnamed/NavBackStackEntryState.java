/*
 * Parcelable snapshot of a navigation back-stack entry: its id, destination id, arguments and
 * saved state. One constructor captures them from a live entry, and the Parcel constructor reads
 * them back in the order writeToParcel writes them. instantiate turns the snapshot into a new
 * NavBackStackEntry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavViewModelStoreProvider;
import androidx.navigation.internal.NavContext;
import kotlin.jvm.internal.Intrinsics;

public final class NavBackStackEntryState implements Parcelable {
    /**
     * The Parcelable machinery uses this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NavBackStackEntryState> CREATOR = new ParcelableCreator2(0);
    public final Bundle arguments;

    public final int destinationId;

    public final String entryId;

    public final Bundle savedState;

    /**
     * Reads must match writeToParcel's order: string, int, arguments bundle, saved-state bundle.
     * entryId and savedState must be non-null, or checkNotNull throws; arguments may be null.
     */
    public NavBackStackEntryState(Parcel parcel) {
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        this.entryId = readString;
        this.destinationId = parcel.readInt();
        // The class loader lets bundle values of app classes be resolved.
        this.arguments = parcel.readBundle(NavBackStackEntryState.class.getClassLoader());
        Bundle readBundle = parcel.readBundle(NavBackStackEntryState.class.getClassLoader());
        Intrinsics.checkNotNull(readBundle);
        this.savedState = readBundle;
    }

    public NavBackStackEntryState(NavBackStackEntry navBackStackEntry) {
        Intrinsics.checkNotNullParameter(navBackStackEntry, "entry");
        this.entryId = navBackStackEntry.getId();
        this.destinationId = navBackStackEntry.getDestination().getId();
        this.arguments = navBackStackEntry.getArguments();
        // A new bundle is filled by the entry itself, so the snapshot holds the state saved at
        // this moment.
        Bundle bundle = new Bundle();
        this.savedState = bundle;
        navBackStackEntry.saveState(bundle);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getDestinationId() {
        return this.destinationId;
    }

    public final String getEntryId() {
        return this.entryId;
    }

    public final NavBackStackEntry instantiate(Context context, NavDestination navDestination, Lifecycle.State lifecycleState, NavViewModelStoreProvider navViewModelStoreProvider) {
        Intrinsics.checkNotNullParameter(lifecycleState, "hostLifecycleState");
        Bundle bundle = null;
        Bundle savedArguments = this.arguments;
        if (savedArguments != null) {
            bundle = savedArguments;
            // Points the arguments at the context's class loader so app types inside them unparcel
            // correctly; null arguments pass through as null.
            bundle.setClassLoader(context.getClassLoader());
        }
        String id = this.entryId;
        Intrinsics.checkNotNullParameter(id, "id");
        // Reusing the stored id keeps the rebuilt entry's identity, and savedState goes along for
        // restoring.
        return NavBackStackEntry.Companion.create(new NavContext(context), navDestination, bundle, lifecycleState, navViewModelStoreProvider, id, this.savedState);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.entryId);
        parcel.writeInt(this.destinationId);
        // A null arguments bundle is written as null, and the matching readBundle returns null.
        parcel.writeBundle(this.arguments);
        parcel.writeBundle(this.savedState);
    }
}
