package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The live load state of a request: the main thread sets it with setValue, a background task
 * posts it with setState.
 */
class MutableResultState : MutableLiveData<LoadState>() {
    fun setState(state: LoadState) {
        postValue(state)
    }
}
