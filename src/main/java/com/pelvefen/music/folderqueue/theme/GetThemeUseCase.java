/*
 * Picks the app theme from the storage key kept in metadata preferences, with a default that
 * depends on the Android version when no key is stored.
 */
package com.pelvefen.music.folderqueue.theme;

import android.os.Build;

import com.pelvefen.music.preferences.MetadataPreferences;
import com.pelvefen.music.folderqueue.UseCase;
import com.pelvefen.music.models.Theme;
import com.pelvefen.music.models.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class GetThemeUseCase extends UseCase<Unit, Theme> {
  private final MetadataPreferences preferenceStorage;

  public GetThemeUseCase(MetadataPreferences preferenceStorage) {
    Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
    this.preferenceStorage = preferenceStorage;
  }

  @Override 
  protected Theme load(Unit parameters) {
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    String themeKey = this.preferenceStorage.getThemeStorageKey();
    // A stored key always wins; without one, Android 10 (API 29, Q) and newer get SYSTEM and older
    // versions get BATTERY_SAVER.
    return themeKey != null ? ThemeKt.themeFromStorageKey(themeKey) : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Theme.SYSTEM : Theme.BATTERY_SAVER);
  }
}
