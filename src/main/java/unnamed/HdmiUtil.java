package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import java.util.Arrays;
import java.util.List;

/** Works out an output's capabilities from the HDMI plug intent and the routed device. */
public final class HdmiUtil {
    public static final FeatureList defaultFeatures = new FeatureList(Arrays.asList(AudioFormat.ENCODING_PCM_16BIT));

    private HdmiUtil() {
    }

    public static AudioCapabilities detect(Context context, Intent plugIntent, AudioCapabilities current,
            AudioDeviceInfo device, List list) {
        if (plugIntent != null && plugIntent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            int[] encodings = plugIntent.getIntArrayExtra("android.media.extra.ENCODINGS");
            int channels = plugIntent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 10);
            return new AudioCapabilities(encodings, channels);
        }
        if (device != null) {
            int[] encodings = device.getEncodings();
            int[] counts = device.getChannelCounts();
            int channels = 2;
            for (int count : counts) {
                channels = Math.max(channels, count);
            }
            if (encodings.length > 0) {
                return new AudioCapabilities(encodings, channels);
            }
        }
        int[] defaults = new int[defaultFeatures.encodings.size()];
        for (int i = 0; i < defaults.length; i++) {
            defaults[i] = defaultFeatures.encodings.get(i);
        }
        return current != null ? current : new AudioCapabilities(defaults, 2);
    }
}
