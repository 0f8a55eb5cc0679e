package unnamed

import com.pelvefen.music.service.MusicService

/**
 * What the service offers to the parts that drive it from outside the player thread.
 */
interface ServiceCallbacks {
    companion object {
        /**
         * Opens the queue position and plays it as a user pick, through the player handler.
         */
        @JvmStatic
        fun playAt(service: MusicService, position: Int) {
            service.openAt(position, true, PlayReason.USER_PICK)
        }
    }
}
