package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/** The load state a ContentFileWriter publishes (LoadingState, then the outcome). */
public final class LoadStateMediator extends MediatorLiveData<Object> {

    /** From any thread. */
    public void postLoading(Object state) {
        postValue(state);
    }

    /** On the main thread, delivered at once. */
    public void deliver(Object state) {
        setValue(state);
    }

    /** Follows source, handing each of its values to observer. */
    public void observe(LiveData source, Observer observer) {
        addSource(source, observer);
    }
}
