/*
 * Kotlin property delegate that binds an int property to one SharedPreferences key, with a
 * fallback default. The preferences object is obtained lazily, at the first read or write. Each
 * set opens its own editor, stores the int and applies it, without waiting for the disk write.
 */
package com.pelvefen.music.preferences;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntPreference {

    @NotNull
    private final Lazy<SharedPreferences> preferences;

    @NotNull
    private final String key;

    private final int defaultValue;

    public IntPreference(@NotNull Lazy<? extends SharedPreferences> preferences, @NotNull String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Nullable
    public Integer getValue(@NotNull Object thisRef, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Example: if the key is missing and defaultValue is 0, the result is 0 boxed as an
        // Integer. A key holding a non-int value throws ClassCastException.
        return Integer.valueOf(preferences.getValue().getInt(key, defaultValue));
    }

    public void setValue(@NotNull Object thisRef, @NotNull KProperty<?> property, int value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt(key, value);
        // apply returns before the disk write finishes, yet a getValue made right afterwards
        // already sees the new value from memory.
        editor.apply();
    }
}
