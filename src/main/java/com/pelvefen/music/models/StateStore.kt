/*
 * Exposes one mutable, nullable Parcelable slot for implementers to read and replace.
 */
package com.pelvefen.music.models

import android.os.Parcelable

interface StateStore {
  var parcelable: Parcelable?
}
