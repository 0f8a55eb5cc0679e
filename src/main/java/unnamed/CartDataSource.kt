package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The blacklist sheet's navigation arguments: the folder path to add at once, if any. */
class CartDataSource(val id: String?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("id", id) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartDataSource {
            bundle.classLoader = CartDataSource::class.java.classLoader
            return CartDataSource(if (bundle.containsKey("id")) bundle.getString("id") else null)
        }
    }
}
