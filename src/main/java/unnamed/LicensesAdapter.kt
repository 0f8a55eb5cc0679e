package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.fragments.about.licenses.LicensesFragment

/** The licences list: one row per library, with its owner and licence. */
class LicensesAdapter(entries: List<LicenseEntry>) :
    ListAdapter<LicenseEntry, LicensesAdapter.ViewHolder>(LicensesFragment.listCallback) {

    init {
        submitList(entries)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.license_name)
        val owner: TextView = view.findViewById(R.id.license_owner)
        val license: TextView = view.findViewById(R.id.license_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.license_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)
        holder.name.text = entry.name
        holder.owner.text = entry.owner
        holder.license.text = entry.license
    }
}
