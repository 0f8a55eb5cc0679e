package unnamed;

import android.content.Context;

/** The parts a StateHolder player is built from; built is set once it has been built. */
public final class PlayerFactory {
    public final Context context;
    public final RouteTable trackSelection;
    public final BandwidthTracker bandwidthMeter;
    public final TrackChooser trackChooser;
    public final LoadControlConfig loadControl;
    public final AudioSinkFactory audioSink;
    public final PlayerMessageSender sender;
    public boolean built;

    public PlayerFactory(Context context, RouteTable trackSelection, BandwidthTracker bandwidthMeter, TrackChooser trackChooser, LoadControlConfig loadControl, AudioSinkFactory audioSink, PlayerMessageSender sender) {
        this.context = context;
        this.trackSelection = trackSelection;
        this.bandwidthMeter = bandwidthMeter;
        this.trackChooser = trackChooser;
        this.loadControl = loadControl;
        this.audioSink = audioSink;
        this.sender = sender;
    }
}
