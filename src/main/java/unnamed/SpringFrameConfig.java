package unnamed;

/** Frame settings shared by all springs; timeScale divides elapsed time (the animator duration scale). */
public final class SpringFrameConfig {
    public float timeScale = 1.0f;
}
