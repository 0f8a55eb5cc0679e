/*
 * Binds one SharedPreferences string entry to a Kotlin delegated property. getValue and setValue
 * follow the delegate signature, ignore thisRef and property, and use the key and default given at
 * construction.
 */
package com.pelvefen.music.settings;

import android.content.SharedPreferences;

/**
 * Preference delegation
 */
public final class PreferenceStringProperty {

    private final kotlin.Lazy<SharedPreferences> preferences;
    private final String key;
    private final String defaultValue;

    public PreferenceStringProperty(
            final kotlin.Lazy<? extends SharedPreferences> preferences,
            final String name,
            final String defaultValue
    ) {
        // The unchecked cast drops the wildcard; the preferences are only ever read out as
        // SharedPreferences.
        this.preferences = (kotlin.Lazy<SharedPreferences>)preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    public void setValue(
            final Object thisRef,
            final kotlin.reflect.KProperty<?> property,
            final String value
    ) {
        final SharedPreferences.Editor editor = preferences.getValue().edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public String getValue(final Object thisRef, final kotlin.reflect.KProperty<?> property) {
        // The default is returned when the key has not been stored.
        return preferences.getValue().getString(key, defaultValue);
    }
}
