package com.pelvefen.music.preferences;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Property delegate that reads and writes one float key in SharedPreferences. The preferences are
 * loaded on first access.
 */
public final class FloatPreference {

    @NotNull
    private final Lazy<SharedPreferences> preferences;

    @NotNull
    private final String key;

    private final float defaultValue;

    public FloatPreference(@NotNull Lazy<? extends SharedPreferences> preferences, @NotNull String name, float defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Nullable
    public Float getValue(@NotNull Object thisRef, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The result is never null despite the annotation. A key stored under another type makes
        // getFloat throw ClassCastException.
        return Float.valueOf(preferences.getValue().getFloat(key, defaultValue));
    }

    public void setValue(@NotNull Object thisRef, @NotNull KProperty<?> property, float value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putFloat(key, value);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
