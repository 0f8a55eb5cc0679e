package unnamed;

import kotlin.Function;
import kotlin.Unit;

/** What DeviceListAdapter's device mode does with a picked cast device (ActionClickListener case 6). */
public interface DeviceAdapterCallback extends Function<Unit>, DeviceCallback {
}
