package unnamed

/**
 * Room DAO of Database for play events (play_event).
 */
interface MixRepository
