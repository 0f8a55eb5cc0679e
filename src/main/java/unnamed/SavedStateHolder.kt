package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The creation extras an activity hands its view models' saved state, kept across recreation
 * while the activity lives; [extendsComponentActivity] says the activity can hand them.
 */
class SavedStateHolder(val extendsComponentActivity: Boolean) {
    var extras: CreationExtras? = null
}
