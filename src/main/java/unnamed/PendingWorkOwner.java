package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** Holds the coroutine scope pending work is launched in; set once the owner is ready. */
public class PendingWorkOwner {
    public CoroutineScope coroutineScope;
}
