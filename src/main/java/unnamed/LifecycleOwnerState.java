package unnamed;

import androidx.lifecycle.MutableLiveData;

/** State a slider binding follows; value is the live value it observes. */
public final class LifecycleOwnerState {
    public final MutableLiveData value = new MutableLiveData();
}
