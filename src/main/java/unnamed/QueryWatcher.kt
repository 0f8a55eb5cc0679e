package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.pelvefen.music.fragments.search.SearchFragment

/**
 * Hands the text of a search field on after each change: kind 3 into the search screen's query
 * flow; a watcher made from a function hands it to that function.
 */
class QueryWatcher(private val kind: Int, private val target: Any?) : TextWatcher {
    constructor(onQuery: (String) -> Unit) : this(-1, onQuery)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        when (kind) {
            3 -> (target as SearchFragment).searchViewModel.queryFlow.value = text
            else -> (target as (String) -> Unit).invoke(text)
        }
    }
}
