package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The player sheet behavior's saved state: the resting state and the flags that shape it.
 */
public final class BottomSheetSavedState extends AbsSavedState {
    public final int state;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean draggable;

    public BottomSheetSavedState(Parcelable superState, int state, int peekHeight, boolean fitToContents,
                                 boolean hideable, boolean skipCollapsed, boolean draggable) {
        super(superState);
        this.state = state;
        this.peekHeight = peekHeight;
        this.fitToContents = fitToContents;
        this.hideable = hideable;
        this.skipCollapsed = skipCollapsed;
        this.draggable = draggable;
    }

    public BottomSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.state = source.readInt();
        this.peekHeight = source.readInt();
        this.fitToContents = source.readInt() == 1;
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
        this.draggable = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.state);
        out.writeInt(this.peekHeight);
        out.writeInt(this.fitToContents ? 1 : 0);
        out.writeInt(this.hideable ? 1 : 0);
        out.writeInt(this.skipCollapsed ? 1 : 0);
        out.writeInt(this.draggable ? 1 : 0);
    }

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BottomSheetSavedState>() {
        @Override
        public BottomSheetSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new BottomSheetSavedState(in, loader);
        }

        @Override
        public BottomSheetSavedState createFromParcel(Parcel in) {
            return new BottomSheetSavedState(in, null);
        }

        @Override
        public BottomSheetSavedState[] newArray(int size) {
            return new BottomSheetSavedState[size];
        }
    };
}
