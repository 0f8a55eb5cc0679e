package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import java.util.ArrayList;
import java.util.List;

/** The output the player is routed to and its capabilities; listeners hear of changes. */
public final class HdmiSession {
    public final Context context;
    public AudioDeviceInfo device;
    public AudioCapabilities capabilities;
    public final List<AudioDeviceState> listeners = new ArrayList<>();

    public HdmiSession(Context context, AudioCapabilities capabilities) {
        this.context = context;
        this.capabilities = capabilities;
    }

    public List buildList() {
        return new ArrayList<>(listeners);
    }

    public void updateSession(AudioCapabilities newCapabilities) {
        if (newCapabilities.equals(capabilities)) {
            return;
        }
        capabilities = newCapabilities;
        for (AudioDeviceState listener : listeners) {
            listener.onCapabilitiesChanged(newCapabilities);
        }
    }
}
