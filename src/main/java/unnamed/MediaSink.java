package unnamed;

import android.os.Bundle;

/** Where a codec's input buffers are queued (TargetWrapper over a MediaCodec). */
public interface MediaSink {
    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInput(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs);

    void setParameters(Bundle bundle);

    void flush();

    void start();

    void shutdown();
}
