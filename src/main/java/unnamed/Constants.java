package unnamed;

import android.media.AudioFormat;
import android.os.Build;

/** Log tag and audio constants of the player code. */
public final class Constants {
    public static final String TAG = "MusicPlayer";

    private Constants() {
    }

    /** The AudioTrack output channel mask for a channel count; 0 (invalid) for counts with none. */
    public static int channelMaskFor(int channelCount) {
        switch (channelCount) {
            case 1: return AudioFormat.CHANNEL_OUT_MONO;
            case 2: return AudioFormat.CHANNEL_OUT_STEREO;
            case 3: return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4: return AudioFormat.CHANNEL_OUT_QUAD;
            case 5: return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6: return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7: return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8: return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 10: return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ? AudioFormat.CHANNEL_OUT_5POINT1POINT4 : AudioFormat.CHANNEL_INVALID;
            case 12: return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ? AudioFormat.CHANNEL_OUT_7POINT1POINT4 : AudioFormat.CHANNEL_INVALID;
            default: return AudioFormat.CHANNEL_INVALID;
        }
    }

    /** Whether an AudioFormat encoding is linear PCM. */
    public static boolean isEncodingPcm(int encoding) {
        return getBytesPerSample(encoding) > 0;
    }

    /** Whether an AudioFormat encoding can be played: linear PCM or a surround passthrough format. */
    public static boolean isSupportedEncoding(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_AC3:
            case AudioFormat.ENCODING_E_AC3:
            case AudioFormat.ENCODING_E_AC3_JOC:
            case AudioFormat.ENCODING_AC4:
            case AudioFormat.ENCODING_DTS:
            case AudioFormat.ENCODING_DTS_HD:
            case AudioFormat.ENCODING_DOLBY_TRUEHD: return true;
            default: return isEncodingPcm(encoding);
        }
    }

    /** Bytes per sample of a PCM AudioFormat encoding; 0 for the others. */
    public static int getBytesPerSample(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT: return 1;
            case AudioFormat.ENCODING_PCM_16BIT: return 2;
            case AudioFormat.ENCODING_PCM_24BIT_PACKED: return 3;
            case AudioFormat.ENCODING_PCM_32BIT:
            case AudioFormat.ENCODING_PCM_FLOAT: return 4;
            default: return 0;
        }
    }
}
