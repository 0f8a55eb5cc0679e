package unnamed

/** The dialog that HiltCoreDialog injects (it injects nothing into it). */
abstract class CoreDialog : HiltCoreDialog()
