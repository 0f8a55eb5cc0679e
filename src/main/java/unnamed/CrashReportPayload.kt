package unnamed

import java.io.File

/**
 * A crash report ready to send: the e-mail subject and the report file to attach (none when only
 * the text is sent).
 */
class CrashReportPayload(@JvmField val file: File?, @JvmField val subject: String)
