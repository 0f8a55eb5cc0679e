/*
 * A fixed set of three section kinds: songs header, footer and empty space.
 */
package com.pelvefen.music.models;

public enum DetailSections {
	SONGS_HEADER, FOOTER, EMPTY_SPACE
}
