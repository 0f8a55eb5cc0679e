package unnamed;

/** Posted by ContentFileWriter variant 1 to the main thread with the value it was given. */
public final class ScheduledLoad implements Runnable {
    public final ContentFileWriter owner;
    public final int value;

    public ScheduledLoad(ContentFileWriter owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The code shows no follow-up for this load beyond its LoadingState.
    }
}
