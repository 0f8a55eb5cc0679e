package unnamed;

/** One step's result: where the spring is and how fast it moves. */
public final class SpringStep {
    public float position;
    public float velocity;
}
