package unnamed

/**
 * What a playback engine supports. The service checks supportsAudioEffects before it opens or
 * closes effect sessions, and requiresMainThread before it calls the engine from another thread.
 */
class PlayerCapabilities(
    val supportsGapless: Boolean,
    val supportsFade: Boolean,
    val supportsAudioEffects: Boolean,
    val requiresMainThread: Boolean,
    val supportsSpeed: Boolean,
    val supportsPitch: Boolean,
)
