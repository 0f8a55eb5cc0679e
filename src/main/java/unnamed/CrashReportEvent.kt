package unnamed

import java.io.File

/**
 * A crash report ready to send: the report file to attach (none when there is nothing stored)
 * and the text that goes with it (app and device lines).
 */
class CrashReportEvent(@JvmField val file: File?, @JvmField val info: String)
