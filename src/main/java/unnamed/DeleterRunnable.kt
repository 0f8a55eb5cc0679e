package unnamed

/** Background work of a deleter, by kind: 9 deletes the request's songs. */
class DeleterRunnable(private val deleter: SongDeleter, private val kind: Int, private val request: DeleteRequest) : Runnable {
    override fun run() {
        when (kind) {
            9 -> deleter.delete(request)
        }
    }
}
