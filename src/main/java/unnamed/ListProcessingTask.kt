package unnamed

/**
 * Kind 0: off the main thread, hands a loaded list to the view model's load state: LoadEmpty for
 * an empty list, LoadSuccess with it otherwise.
 */
class ListProcessingTask(private val list: List<*>, private val kind: Int, private val viewModel: LoadingViewModel) : Runnable {
    override fun run() {
        val state = viewModel.state as MutableResultState
        if (list.isEmpty()) state.setState(LoadEmpty) else state.setState(LoadSuccess(list))
    }
}
