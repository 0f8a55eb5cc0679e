/*
 * Kotlin property delegate that stores a nullable String property under one SharedPreferences key.
 * SharedPreferences is resolved lazily, on first access. Reads return the default when the key is
 * absent. Writes are applied asynchronously, and writing null removes the key instead of storing a
 * value.
 */
package com.pelvefen.music.preferences;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringPreference {

    @NotNull
    private final Lazy<SharedPreferences> preferences;

    @NotNull
    private final String key;

    /**
     * May be null, in which case reading an absent key yields null.
     */
    @Nullable
    private final String defaultValue;

    public StringPreference(@NotNull Lazy<? extends SharedPreferences> preferences, @NotNull String name, @Nullable String defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Nullable
    public String getValue(@NotNull Object thisRef, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Example: with defaultValue "x" and no stored entry, this returns "x". A non-String
        // stored under the key throws ClassCastException.
        return preferences.getValue().getString(key, defaultValue);
    }

    public void setValue(@NotNull Object thisRef, @NotNull KProperty<?> property, @Nullable String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Passing null here acts as removing the key, so the next getValue returns defaultValue
        // rather than null.
        editor.putString(key, value);
        editor.apply();
    }
}
