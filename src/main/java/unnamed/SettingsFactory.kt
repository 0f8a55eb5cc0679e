package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Multi-role producer chosen by caseId. Case 22: the fragment's arguments, for its navigation arguments. */
class SettingsFactory(private val caseId: Int, private val owner: Any) : () -> Bundle {
    override fun invoke(): Bundle = when (caseId) {
        22 -> (owner as Fragment).requireArguments()
        else -> throw AssertionError(caseId)
    }
}
