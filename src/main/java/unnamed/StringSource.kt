package unnamed

/**
 * Room DAO of Database, from Database.stringSource(). No caller uses a member of it yet.
 */
interface StringSource
