package com.pelvefen.music.activities.changelog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.databinding.ItemChangelogBinding
import com.pelvefen.music.models.Changelog

/** One item_changelog row per version. */
class ChangelogAdapter : ListAdapter<Changelog, ChangelogAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemChangelogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemChangelogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setChangelog(getItem(position))
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Changelog>() {
            override fun areItemsTheSame(oldItem: Changelog, newItem: Changelog) = oldItem.version == newItem.version
            override fun areContentsTheSame(oldItem: Changelog, newItem: Changelog) = oldItem == newItem
        }
    }
}
