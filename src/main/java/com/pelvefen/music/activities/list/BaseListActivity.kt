package com.pelvefen.music.activities.list

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.activities.playlistdetail.ContextualToolbarController
import com.pelvefen.music.adapter.HeaderAdapter
import com.pelvefen.music.async.Resource
import com.pelvefen.music.databinding.ActivityListBinding
import com.pelvefen.music.fragments.base.ResultCallback
import com.pelvefen.music.fragments.base.SelectionDelegate
import com.pelvefen.music.menu.contextactions.PlaybackActions
import com.pelvefen.music.models.Song

/**
 * The older list screens: a toolbar over a list of T that the subclass loads from
 * MusicListViewModel; the selection's menu acts on the selected items' songs.
 */
abstract class BaseListActivity<T> : AppCompatActivity(), SelectionDelegate.ItemSelectionListener<T>, ResultCallback<T> {
    lateinit var binding: ActivityListBinding
    lateinit var viewModel: MusicListViewModel
    lateinit var selectionDelegate: SelectionDelegate<T>
    lateinit var adapter: HeaderAdapter<T>

    /** The songs of the selected items. */
    abstract fun getDisplayedSongs(): List<Song>

    abstract fun getAllSongs(): List<Song>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[MusicListViewModel::class.java]
        selectionDelegate = SelectionDelegate(this, this, R.menu.lists3_selection,
            ContextualToolbarController(binding.contextualToolbar, binding.toolbar, binding.appBar, null))
    }

    fun setListAdapter(adapter: HeaderAdapter<T>) {
        this.adapter = adapter
    }

    fun handleResource(resource: Resource<List<T>>) {
        when (resource) {
            is Resource.Success -> adapter.setItems(resource.data ?: emptyList())
            is Resource.Empty -> adapter.setItems(emptyList())
            else -> return
        }
        onListUpdated()
    }

    open fun onListUpdated() {}

    override fun onMenuItemClicked(item: MenuItem): Boolean {
        PlaybackActions.performAction(this, getDisplayedSongs(), item.itemId)
        return true
    }

    /** A row's tap handed on by its adapter: the same as the list's own tap on it. */
    override fun onResult(data: T) {
        val items = ArrayList(adapter.allItems)
        val holder = binding.list.findViewHolderForAdapterPosition(adapter.headerItemCount + items.indexOf(data)) ?: return
        bindItem(items, items.indexOf(data), holder)
    }

    override fun onBackPressed() {
        if (!selectionDelegate.handleBackPress()) super.onBackPressed()
    }
}
