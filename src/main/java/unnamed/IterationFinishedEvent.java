package unnamed;

/** Told once per listener after a round of events, with the event kinds that listener was handed. */
public interface IterationFinishedEvent {
    void invoke(Object listener, Object flags);
}
