/*
 * Immutable, parcelable snapshot of one set of audio setting values. It is built either from a
 * mutable SettingsDraft or by reading back a Parcel that writeToParcel filled, so it can be passed
 * between Android components or saved in state bundles.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioSettingsState implements Parcelable {
  public final int type;
  public final String label;
  public final int index;
  public final int minLevel;
  public final int maxLevel;
  public final int gain;
  public final int frequency;
  public final int qFactor;
  public final boolean enabled;
  public final int threshold;
  public final int order;
  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<AudioSettingsState> CREATOR = new ParcelableCreator2(26);

  /**
   * Reads fields in exactly the order writeToParcel writes them; if the two orders ever differ,
   * every later field comes back from the wrong slot.
   */
  public AudioSettingsState(Parcel parcel) {
    this.type = parcel.readInt();
    this.label = parcel.readString();
    this.index = parcel.readInt();
    this.minLevel = parcel.readInt();
    this.maxLevel = parcel.readInt();
    this.gain = parcel.readInt();
    this.frequency = parcel.readInt();
    this.qFactor = parcel.readInt();
    // The boolean travels as a single byte, and any non-zero byte reads back as true.
    this.enabled = parcel.readByte() != 0;
    this.threshold = parcel.readInt();
    this.order = parcel.readInt();
  }

  @Override
  public final int describeContents() {
    // Zero: the parcel carries no special objects such as file descriptors.
    return 0;
  }

  /**
   * Copies each draft field one to one; the order of these assignments does not matter.
   */
  public AudioSettingsState(SettingsDraft draft) {
    this.type = draft.type;
    this.label = draft.label;
    this.index = draft.index;
    this.maxLevel = draft.maxLevel;
    this.minLevel = draft.minLevel;
    this.gain = draft.gain;
    this.frequency = draft.frequency;
    this.qFactor = draft.qFactor;
    this.enabled = draft.enabled;
    this.threshold = draft.threshold;
    this.order = draft.order;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this.type);
    parcel.writeString(this.label);
    parcel.writeInt(this.index);
    parcel.writeInt(this.minLevel);
    parcel.writeInt(this.maxLevel);
    parcel.writeInt(this.gain);
    parcel.writeInt(this.frequency);
    parcel.writeInt(this.qFactor);
    parcel.writeByte((byte) (this.enabled ? 1 : 0));
    parcel.writeInt(this.threshold);
    parcel.writeInt(this.order);
  }
}
