/*
 * Subclasses the AndroidX FileProvider without changes, so all behavior comes from the library
 * class.
 */
package com.pelvefen.music.misc;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}
