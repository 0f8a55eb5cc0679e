package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player of StateHolder's player form, played by the system MediaPlayer engine. It prepares
 * once both prepare has been asked for and a source is set, and plays when ready if playWhenReady.
 */
public final class MetadataRegistry implements PlaybackControl {
    /** Duration reported while unknown. */
    public static final long TIME_UNSET = -9223372036854775807L;

    public final PlayerFactory factory;
    public final Listeners eventBus = new Listeners();
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepareRequested;
    private boolean sourceSet;
    private boolean prepared;
    private boolean playWhenReady;

    public MetadataRegistry(PlayerFactory factory) {
        this.factory = factory;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
    }

    public void prepare() {
        prepareRequested = true;
        prepareIfReady();
    }

    /** The source of the first of the items. */
    public Object createSource(FeatureList items) {
        return items.encodings.get(0);
    }

    public void setSource(Object source, boolean resetPosition) {
        try {
            player.reset();
            prepared = false;
            player.setDataSource(factory.context, (Uri) source);
            sourceSet = true;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        prepareIfReady();
    }

    private void prepareIfReady() {
        if (prepareRequested && sourceSet && !prepared) {
            player.prepareAsync();
        }
    }

    public void start() {
        setPlayWhenReady(true);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public long getDuration() {
        return prepared ? player.getDuration() : TIME_UNSET;
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0L;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        if (prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public void removeListener(PlayerListener listener) {
        eventBus.listeners.remove(listener);
    }

    public void release() {
        prepared = false;
        player.release();
    }

    /** The player's listeners. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(PlayerListener listener) {
            listeners.add(listener);
        }
    }
}
