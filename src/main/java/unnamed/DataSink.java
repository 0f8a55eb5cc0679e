package unnamed;

import okio.Sink;

/** What an editor writes a value through. */
public interface DataSink extends Sink {
}
