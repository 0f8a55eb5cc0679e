package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Follows the main screen's destinations: each new one is logged for crash reports.
 */
class NavigatorDestinationListener(private val navigator: MainNavigator) : NavController.OnDestinationChangedListener {
    private var lastId = 0

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        onDestinationChanged(destination)
    }

    fun onDestinationChanged(destination: NavDestination) {
        // Adding the listener reports the top destination, and so does the navigator's own check.
        if (destination.id == lastId) return
        lastId = destination.id
        navigator.logger.log("nav", "destination(" + (destination.label ?: destination.id.toString()) + ")")
    }
}
