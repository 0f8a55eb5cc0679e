/*
 * Restores saved view states from a Parcel for eighteen state classes, choosing one by the kind
 * passed to the constructor. newArray and both createFromParcel overloads switch on the same kind
 * values, so one instance always produces arrays and objects of a single class. Kinds 0 to 16 map
 * to fixed classes. Every other value, negatives included, maps to OffsetSavedState. Adding a
 * state class means adding the same case to all three switches, or arrays and objects of different
 * types would come from one creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Selects the target class; it is fixed at construction and shared by all three methods.
     */
    public final int kind;

    public ParcelableCreator(int i) {
        this.kind = i;
    }

    /**
     * Returns an empty typed array of size i; kind 11 yields DrawableSparseArray, and anything
     * above 16 yields OffsetSavedState.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new SheetSavedState[i];
            case 1:
                return new PanelSavedState[i];
            case 2:
                return new ContainerSavedState[i];
            case 3:
                return new ToolbarSavedState[i];
            case 4:
                return new PagerSavedState[i];
            case 5:
                return new GroupSavedState[i];
            case 6:
                return new ButtonSavedState[i];
            case 7:
                return new FieldSavedState[i];
            case 8:
                return new SearchSavedState[i];
            case 9:
                return new ListSavedState[i];
            case 10:
                return new LayoutSavedState[i];
            case 11:
                return new DrawableSparseArray[i];
            case 12:
                return new RecyclerSavedState[i];
            case 13:
                return new ChipSavedState[i];
            case 14:
                return new MenuSavedState[i];
            case 15:
                return new NavigationSavedState[i];
            case 16:
                return new ScrollSavedState[i];
            default:
                return new OffsetSavedState[i];
        }
    }

    /**
     * Passes a null class loader to each constructor; for kinds 16 and above, readParcelable(null)
     * then resolves the nested Parcelable with the default loader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new SheetSavedState(parcel, null);
            case 1:
                return new PanelSavedState(parcel, null);
            case 2:
                return new ContainerSavedState(parcel, null);
            case 3:
                return new ToolbarSavedState(parcel, null);
            case 4:
                return new PagerSavedState(parcel, null);
            case 5:
                return new GroupSavedState(parcel, null);
            case 6:
                return new ButtonSavedState(parcel, null);
            case 7:
                return new FieldSavedState(parcel, null);
            case 8:
                return new SearchSavedState(parcel, null);
            case 9:
                return new ListSavedState(parcel, null);
            case 10:
                return new LayoutSavedState(parcel, null);
            case 11:
                return new DrawableSparseArray(parcel, null);
            case 12:
                return new RecyclerSavedState(parcel, null);
            case 13:
                return new ChipSavedState(parcel, null);
            case 14:
                return new MenuSavedState(parcel, null);
            case 15:
                return new NavigationSavedState(parcel, null);
            case 16:
                ScrollSavedState scrollSavedState = new ScrollSavedState(parcel, null);
                // Kind 16 reads two ints and a nested Parcelable after the constructor has
                // consumed its own part. Parcel reads are positional, so these three must follow
                // the constructor's reads, in the order they were written.
                scrollSavedState.first = parcel.readInt();
                scrollSavedState.second = parcel.readInt();
                scrollSavedState.extra = parcel.readParcelable(null);
                return scrollSavedState;
            default:
                // Every kind outside 0 to 16 lands here and reads the same trailing fields as kind
                // 16, in the same order.
                OffsetSavedState offsetSavedState = new OffsetSavedState(parcel, null);
                offsetSavedState.first = parcel.readInt();
                offsetSavedState.second = parcel.readInt();
                offsetSavedState.extra = parcel.readParcelable(null);
                return offsetSavedState;
        }
    }

    /**
     * Same mapping as the single-argument overload, but the caller's class loader is passed both
     * to the constructors and to the nested readParcelable, so app-defined Parcelables can be
     * found.
     */
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
    
            switch (this.kind) {
                case 0:
                    return new SheetSavedState(parcel, classLoader);
                case 1:
                    return new PanelSavedState(parcel, classLoader);
                case 2:
                    return new ContainerSavedState(parcel,classLoader);
                case 3:
                    return new ToolbarSavedState(parcel,classLoader);
                case 4:
                    return new PagerSavedState(parcel,classLoader);
                case 5:
                    return new GroupSavedState(parcel,classLoader);
                case 6:
                    return new ButtonSavedState(parcel,classLoader);
                case 7:
                    return new FieldSavedState(parcel,classLoader);
                case 8:
                    return new SearchSavedState(parcel,classLoader);
                case 9:
                    return new ListSavedState(parcel,classLoader);
                case 10:
                    return new LayoutSavedState(parcel,classLoader);
                case 11:
                    return new DrawableSparseArray(parcel,classLoader);
                case 12:
                    return new RecyclerSavedState(parcel,classLoader);
                case 13:
                    return new ChipSavedState(parcel,classLoader);
                case 14:
                    return new MenuSavedState(parcel,classLoader);
                case 15:
                    return new NavigationSavedState(parcel,classLoader);
                case 16:
                    ScrollSavedState scrollSavedState=new ScrollSavedState(parcel,classLoader);
                    scrollSavedState.first=parcel.readInt();
                    scrollSavedState.second=parcel.readInt();
                    scrollSavedState.extra=parcel.readParcelable(classLoader);
                    return scrollSavedState;
                default:
                    OffsetSavedState offsetSavedState=new OffsetSavedState(parcel,classLoader);
                    offsetSavedState.first=parcel.readInt();
                    offsetSavedState.second=parcel.readInt();
                    offsetSavedState.extra=parcel.readParcelable(classLoader);
                    return offsetSavedState;
            }
    }
}
