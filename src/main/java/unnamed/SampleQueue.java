package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

/** Samples waiting for a decoder (read through TargetWrapper's SampleSource role). */
public final class SampleQueue {
    public final ConcurrentLinkedQueue<Sample> pendingSamples = new ConcurrentLinkedQueue<>();
    public final ArrayDeque<Sample> recycledSamples = new ArrayDeque<>();
    public final AtomicLong queuedBytes = new AtomicLong();
    public final Object lock = new Object();
    public Object format;
    public boolean formatSent;
    public boolean endOfStream;
    public boolean sourceEnded;
    public int currentGeneration;
    public IOException error;
}
