package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData the view models and the settings store hand out.
 */
open class MutableSettingLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(initial: T) : super(initial)
}
