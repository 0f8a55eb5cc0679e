/*
 * Binds a home section row: bindSection sets the title, installs the given adapter on the nested
 * list, then passes the section's list to setItems, which reads that adapter back and updates it.
 */
package com.pelvefen.music.fragments.main.home

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.databinding.SectionBinding
import com.pelvefen.music.insets.setTextResource
import com.pelvefen.music.models.HomeItem

class SectionViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root) {

    fun <T> setItems(items: List<T>?) {
        if (items == null) return
        @Suppress("UNCHECKED_CAST")
        val adapter = binding.list.adapter as BaseHomeAdapter<T>
        adapter.updateItems(items)
    }

    fun <T> bindSection(section: HomeItem?, adapter: BaseHomeAdapter<T>) {
        if (section == null) return
        binding.title.setTextResource(section.textRes)
        binding.list.adapter = adapter
        setItems(section.list)
    }
}
