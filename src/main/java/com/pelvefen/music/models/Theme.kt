/*
 * Four theme choices, each with a storage key required by EnumKey and a string resource returned
 * by getStringRes.
 */
package com.pelvefen.music.models

import com.pelvefen.music.R

enum class Theme(override val storageKey: String, private val stringRes: Int) : EnumKey {
  LIGHT("light", R.string.vd),
  DARK("dark", R.string.vc),
  SYSTEM("system", R.string.ve),
  BATTERY_SAVER("battery_saver", R.string.vb);

  fun getStringRes(): Int = stringRes
}
