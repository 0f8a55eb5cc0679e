package unnamed

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** The separator symbols and words a split-symbols sheet has chosen. */
data class SelectedTokens(val separators: List<String>, val separatorWords: List<String>)

/**
 * The sheet that picks the symbols (and, where allowed, the words) that split artist or genre
 * names. The page says what it stores and how it reads back; the sheet shows a chip per token,
 * the chosen ones checked, and a preview of sampleText split by the chosen tokens.
 */
abstract class BaseSheetDialog : BottomSheetDialogFragment() {

    /** Filled by the Hilt-style base before the sheet is shown. */
    lateinit var settingsStore: PrefsStore

    lateinit var dataRepository: Any

    /** Whether the sheet shows the preview of sampleText. */
    open val showsPreview: Boolean get() = true

    /** Whether the user may add tokens of their own. */
    open val allowsCustom: Boolean get() = false

    /** The text the preview splits. */
    open val sampleText: String get() = ""

    /** The words offered besides the symbols. */
    open val defaultTokenList: List<String> get() = emptyList()

    abstract fun formatCount(count: Int): String

    abstract fun getHeaderText(): String

    abstract fun currentSelection(preferences: PrefsStore): SelectedTokens

    abstract fun savePreferences(preferences: PrefsStore, separators: List<String>, separatorWords: List<String>)

    abstract fun pickBestMatch(
        inputText: List<String>?,
        separators: ArrayList<String>,
        separatorWords: ArrayList<String>
    ): String?

    val separators = ArrayList<String>()
    val separatorWords = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val selection = currentSelection(settingsStore)
        separators.clear()
        separators.addAll(selection.separators)
        separatorWords.clear()
        separatorWords.addAll(selection.separatorWords)

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        column.setPadding(pad, pad, pad, pad)

        val header = TextView(context)
        header.text = getHeaderText()
        column.addView(header)

        val countView = TextView(context)
        val preview = TextView(context)
        fun refresh() {
            countView.text = formatCount(separators.size + separatorWords.size)
            preview.text = splitPreview()
        }

        val symbolChips = ChipGroup(context)
        (SYMBOLS + separators).distinct().forEach { symbol ->
            symbolChips.addView(tokenChip(symbol, separators) { refresh() })
        }
        column.addView(symbolChips)

        val wordChips = ChipGroup(context)
        (defaultTokenList + separatorWords).distinct().forEach { word ->
            wordChips.addView(tokenChip(word, separatorWords) { refresh() })
        }
        column.addView(wordChips)

        if (allowsCustom) {
            val input = EditText(context)
            input.inputType = InputType.TYPE_CLASS_TEXT
            column.addView(input)
            val add = Button(context)
            add.text = "+"
            add.setOnClickListener {
                val token = input.text.toString().trim()
                if (token.isNotEmpty()) {
                    // A single character is a symbol; anything longer is a word.
                    val target = if (token.length == 1) separators else separatorWords
                    val group = if (token.length == 1) symbolChips else wordChips
                    if (!target.contains(token)) {
                        val existing = (0 until group.childCount).map { group.getChildAt(it) }
                            .filterIsInstance<Chip>().firstOrNull { it.text.toString() == token }
                        if (existing != null) {
                            existing.isChecked = true
                        } else {
                            target.add(token)
                            group.addView(tokenChip(token, target) { refresh() })
                        }
                    }
                    input.text = null
                    refresh()
                }
            }
            column.addView(add)
        }

        column.addView(countView)
        if (showsPreview) column.addView(preview)

        val save = Button(context)
        save.setText(android.R.string.ok)
        save.setOnClickListener {
            savePreferences(settingsStore, separators.toList(), separatorWords.toList())
            dismiss()
        }
        column.addView(save)
        refresh()
        return column
    }

    private fun tokenChip(token: String, selected: ArrayList<String>, onChange: () -> Unit): Chip {
        val chip = Chip(requireContext())
        chip.text = token
        chip.isCheckable = true
        chip.isChecked = selected.contains(token)
        chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!selected.contains(token)) selected.add(token)
            } else {
                selected.remove(token)
            }
            onChange()
        }
        return chip
    }

    /** sampleText (or the best match of it) cut at each chosen token, one part a line. */
    private fun splitPreview(): String {
        val text = pickBestMatch(listOf(sampleText), separators, separatorWords) ?: sampleText
        var parts = listOf(text)
        for (token in separators + separatorWords) {
            parts = parts.flatMap { it.split(token, ignoreCase = token.length > 1) }
        }
        return parts.map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
    }

    companion object {
        /** The symbols every sheet offers. */
        @JvmField
        val SYMBOLS = listOf(";", "/", "&", ",", "+", "|", "\\")
    }
}
