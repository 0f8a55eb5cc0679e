/*
 * Pairs a Description with the ordered list of DetailSection entries that go with it.
 */
package com.pelvefen.music.models

data class Details(
    val description: Description,
    val details: List<DetailSection>
)
