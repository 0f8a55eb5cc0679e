package unnamed;

import android.content.Context;

/** The player's audio output settings. */
public final class AudioSinkFactory {
    public final Context context;

    private AudioSinkFactory(Context context) {
        this.context = context;
    }

    public static AudioSinkFactory create(Context context) {
        return new AudioSinkFactory(context);
    }
}
