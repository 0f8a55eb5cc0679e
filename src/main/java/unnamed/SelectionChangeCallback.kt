package unnamed

/**
 * What a screen does when its selection changes, by kind. Kind 9: a detail screen's back press
 * ends the selection while there is one (the value is the number of selected items).
 */
class SelectionChangeCallback(private val kind: Int, private val host: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            9 -> (host as BaseSelectionFragment<*>).backPressedCallback.isEnabled = (value as Int) > 0
        }
    }
}
