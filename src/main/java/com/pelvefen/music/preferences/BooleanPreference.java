/*
 * Kotlin property delegate that maps one boolean property onto a single SharedPreferences key. The
 * SharedPreferences instance is held lazily and is resolved on the first get or set. Reads fall
 * back to the default when the key is absent. Writes go through apply, which updates memory at
 * once and persists to disk in the background.
 */
package com.pelvefen.music.preferences;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanPreference {

    @NotNull
    private final Lazy<SharedPreferences> preferences;

    @NotNull
    private final String key;

    private final boolean defaultValue;

    public BooleanPreference(@NotNull Lazy<? extends SharedPreferences> preferences, @NotNull String name, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        // Unchecked cast that only narrows the wildcard. Lazy only hands values out, so reading a
        // subtype as SharedPreferences holds.
        this.preferences = (Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Nullable
    public Boolean getValue(@NotNull Object thisRef, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Example: with nothing stored and defaultValue false, getBoolean returns false, which is
        // boxed as Boolean.FALSE. A non-boolean stored under this key makes getBoolean throw
        // ClassCastException.
        return Boolean.valueOf(preferences.getValue().getBoolean(key, defaultValue));
    }

    public void setValue(@NotNull Object thisRef, @NotNull KProperty<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean(key, value);
        editor.apply();
    }
}
