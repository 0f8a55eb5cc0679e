package unnamed

import android.content.Context

/**
 * The theme values of a context, built lazily through ContextValueSupplier kind 0.
 */
class ThemeHelper(@JvmField val context: Context)
