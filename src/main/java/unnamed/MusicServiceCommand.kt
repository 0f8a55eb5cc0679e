package unnamed

/**
 * A step the service hands to an engine, run once the engine has finished, for example a pause
 * after its fade-out.
 */
interface MusicServiceCommand : () -> Any?
