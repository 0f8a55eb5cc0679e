/*
 * Gives each MetadataDownloadOptions constant a fixed case number, indexed by its ordinal, so code
 * can switch on a plain int.
 */
package com.pelvefen.music.activities.main;

import com.pelvefen.music.models.MetadataDownloadOptions;

public final class MetadataDownloadOptionsSwitchMap {
  /**
   * Sized by values().length, so any constant not set below reads 0 and matches no case.
   */
  public static final int[] $SwitchMap$com$piyush$music$models$MetadataDownloadOptions = new int[MetadataDownloadOptions.values().length];

  static {
    $SwitchMap$com$piyush$music$models$MetadataDownloadOptions[MetadataDownloadOptions.ALWAYS.ordinal()] = 1;
    $SwitchMap$com$piyush$music$models$MetadataDownloadOptions[MetadataDownloadOptions.NEVER.ordinal()] = 2;
    $SwitchMap$com$piyush$music$models$MetadataDownloadOptions[MetadataDownloadOptions.ONLY_WIFI.ordinal()] = 3;
  }
}
