package unnamed

import android.view.View
import com.bumptech.glide.RequestManager

/** A tile of a grid of pinned items: it binds whatever item its position holds. */
abstract class BaseTileHolder(view: View) : BaseViewHolder(view) {
    abstract fun bind(o: Any?, requestManager: RequestManager)
}
