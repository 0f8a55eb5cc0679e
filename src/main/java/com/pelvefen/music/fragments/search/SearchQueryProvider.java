/*
 * Supplies the current search query text as a string.
 */
package com.pelvefen.music.fragments.search;

public interface SearchQueryProvider {
    String getQuery();
}
