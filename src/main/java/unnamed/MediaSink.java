package unnamed;

import android.os.Bundle;

/** Where a codec's input buffers are queued (TargetWrapper over a MediaCodec). */
public interface MediaSink {
    void queueInput(int i, int i2, long j, int i3);

    void queueSecureInput(int i, SampleCryptoInfo routeTable, long j);

    void setParameters2(Bundle bundle);

    void flush();

    void start();

    void shutdown();
}
