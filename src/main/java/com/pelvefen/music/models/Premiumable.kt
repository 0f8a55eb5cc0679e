/*
 * Declares one read-only flag that tells whether an implementer is premium.
 */
package com.pelvefen.music.models

interface Premiumable {
  val isPremium: Boolean
}
