/*
 * Holds one shared precompiled regex matching any single whitespace character or newline.
 */
package com.pelvefen.music.auto;

import kotlin.text.Regex;

public final class WhitespaceRegex {

    private static final Regex whitespacePattern = new Regex("\\s|\\n");

    public static final Regex getWhitespacePattern() {
        return whitespacePattern;
    }
}
