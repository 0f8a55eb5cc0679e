package unnamed

import androidx.activity.ComponentActivity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * An activity's component managers, by kind: 0 manages the activity component (made by Hilt's own
 * manager) and has the retained manager as its [target]; 1 is that retained manager, whose
 * [target] and [storeOwner] are the activity.
 */
class ActivityComponentManager(private val activity: ComponentActivity, private val kind: Int) : GeneratedComponentManager<Any> {

    private val hiltManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(activity) }

    private val retained by lazy { ActivityComponentManager(activity, 1) }

    val target: Any
        get() = if (kind == 0) retained else activity

    val storeOwner: ComponentActivity
        get() = activity

    override fun generatedComponent(): Any = when (kind) {
        0 -> hiltManager.generatedComponent()
        else -> throw IllegalStateException("ActivityComponentManager kind $kind makes no component")
    }
}
