package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Options parcel sent with remote calls; the default carries no fields. */
public final class CallOptions implements Parcelable {
    public static final Creator<CallOptions> CREATOR = new Creator<CallOptions>() {
        @Override
        public CallOptions createFromParcel(Parcel in) {
            return new CallOptions();
        }

        @Override
        public CallOptions[] newArray(int size) {
            return new CallOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
