package com.pelvefen.music.fragments.base

import androidx.fragment.app.Fragment

/** The older fragments' base: each drops the views it has cached when its view goes. */
abstract class BaseFragment : Fragment() {
    abstract fun clearViewCache()
}
