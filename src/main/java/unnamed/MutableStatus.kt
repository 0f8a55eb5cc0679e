package unnamed

import androidx.lifecycle.MutableLiveData

/** A status that any thread may post. */
class MutableStatus : MutableLiveData<Any?>() {
    fun post(status: Any?) = postValue(status)
}
