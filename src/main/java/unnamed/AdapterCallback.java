package unnamed;

/**
 * Where a DeviceListAdapter sends its rows' clicks: each screen that builds one gives its own
 * callback, which the click cases cast to what they expect.
 */
public interface AdapterCallback {
}
