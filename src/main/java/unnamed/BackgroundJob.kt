package unnamed

import kotlinx.coroutines.Job

/** A save of the tag editor running in the background, and the files it writes. */
class BackgroundJob(val job: Job, val paths: List<String>)
