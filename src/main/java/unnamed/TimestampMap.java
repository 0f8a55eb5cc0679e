package unnamed;

import java.util.HashMap;

/** Start times that hold a spring back until they pass (uptime millis). */
public final class TimestampMap extends HashMap<Object, Long> {
}
