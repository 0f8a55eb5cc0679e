package unnamed;

/** Told when the audio output's capabilities change. */
public interface AudioDeviceState {
    void onCapabilitiesChanged(AudioCapabilities capabilities);
}
