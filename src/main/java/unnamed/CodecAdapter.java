package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/** A MediaCodec as the player drives it: buffers in and out, parameters, flush and release. */
public interface CodecAdapter {
    void addCodecs(ArrayList parameters);

    void removeCodecs(ArrayList parameters);

    int dequeueInput();

    int dequeueOutput(MediaCodec.BufferInfo info);

    void flush();

    ByteBuffer getInputBuffer(int index);

    MediaFormat getOutputFormat();

    ByteBuffer getOutputBuffer(int index);

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInput(int index, CryptoInfoHolder info, long presentationTimeUs);

    void release();

    void releaseOutput(int index);

    void setCodecParameters(Bundle parameters);
}
