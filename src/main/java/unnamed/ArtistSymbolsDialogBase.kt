package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.BaseDialogFragment

/**
 * A dialog that edits a list of separator symbols: the stored symbols as chips (a chip's close
 * icon removes it), a field to add one, and OK to store the list through saveSymbols. Subclasses
 * say which stored list they show (observeSelection) and where it goes.
 */
abstract class ArtistSymbolsDialogBase : BaseDialogFragment() {
    lateinit var binding: SymbolsDialogBinding

    /** The settings the dialogs edit. */
    val preferences: SelectionPreferences
        get() = SelectionPreferences(AppSettings.getInstance(requireContext()))

    private val symbols = ArrayList<String>()

    abstract fun observeSelection()

    abstract fun saveSymbols(list: ArrayList<String>)

    /** Shows the symbols as they are stored, dropping any edit not yet saved. */
    fun showSymbols(stored: List<String>) {
        symbols.clear()
        symbols.addAll(stored)
        renderSymbols()
    }

    private fun renderSymbols() {
        binding.symbols.removeAllViews()
        for (symbol in symbols) {
            val chip = Chip(requireContext()).apply {
                text = symbol
                isCloseIconVisible = true
                setOnCloseIconClickListener {
                    symbols.remove(symbol)
                    renderSymbols()
                }
            }
            binding.symbols.addView(chip)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SymbolsDialogBinding.inflate(LayoutInflater.from(requireContext()))
        binding.title.text = getString(R.string.edit_artist_symbols)
        binding.addButton.setOnClickListener {
            val symbol = binding.symbolInput.text.toString().trim()
            if (symbol.isNotEmpty() && symbol !in symbols) {
                symbols.add(symbol)
                renderSymbols()
            }
            binding.symbolInput.text = null
        }
        binding.buttons.positiveButton.setOnClickListener {
            saveSymbols(ArrayList(symbols))
            dismiss()
        }
        binding.buttons.negativeButton.setOnClickListener { dismiss() }
        observeSelection()
        return createDialogBuilder().setView(binding.root).create()
    }
}

/** The genre separators' dialog has the same base. */
typealias GenreSymbolsDialogBase = ArtistSymbolsDialogBase
