package unnamed

/**
 * Room DAO of Database, from Database.eventDao(). No caller uses a member of it yet.
 */
interface EventDao
