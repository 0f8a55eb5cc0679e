package unnamed

/**
 * Where a library scan stands, as its events tell it.
 */
abstract class ScanState {
    /** No scan running: the last one has ended or none was started. */
    object DEFAULT : ScanState()
}
