package unnamed

/** Folders to put on the blacklist; replace also takes off the ones already there. */
class BlacklistConfig(val paths: List<String>, val replace: Boolean)
