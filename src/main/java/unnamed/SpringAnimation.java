package unnamed;

import java.util.ArrayList;

/** A value pulled by a SpringConfig, stepped each frame by FrameScheduler (MultiTaskRunnable case 1). */
public final class SpringAnimation {
    private static final SpringFrameConfig FRAME_CONFIG = new SpringFrameConfig();

    /** Told each new value. */
    public interface ValueListener {
        void onValue(SpringAnimation animation, float value, float velocity);
    }

    /** Told when the spring comes to rest. */
    public interface EndListener {
        void onEnd(SpringAnimation animation, float value, float velocity);
    }

    public final SpringConfig config = new SpringConfig();
    public final ArrayList<ValueListener> valueListeners = new ArrayList<>();
    public final ArrayList<EndListener> endListeners = new ArrayList<>();
    public long lastUpdateTime;
    public float value;
    public float velocity;
    public float pendingValue = Float.MAX_VALUE;
    public boolean needsInit;
    public boolean running;

    public static SpringFrameConfig frameConfig() {
        return FRAME_CONFIG;
    }

    public void dispatchValue(float newValue) {
        for (int i = 0; i < valueListeners.size(); i++) {
            valueListeners.get(i).onValue(this, newValue, velocity);
        }
    }

    public void dispatchEnd() {
        running = false;
        lastUpdateTime = 0L;
        for (int i = 0; i < endListeners.size(); i++) {
            endListeners.get(i).onEnd(this, value, velocity);
        }
    }
}
