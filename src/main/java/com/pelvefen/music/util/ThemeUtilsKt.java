/*
 * Static helpers for LiveData and theming: map turns a Kotlin function into a LiveData
 * transformation, setTheme switches AppCompat's default night mode to match a Theme, and lazyMap
 * builds a map that computes and caches values for absent keys.
 */
package com.pelvefen.music.util;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.pelvefen.music.models.Theme;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ThemeUtilsKt {
    public static final <X, Y> LiveData<Y> map(LiveData<X> source, Function1<? super X, ? extends Y> body) {
        // Transformations.map applies the wrapped body to each value the source emits.
        LiveData data = Transformations.map(source, new MapFunction(body));
        return data;
    }

    public static final void setTheme(Theme theme) {
        // AppCompat night modes: 1 is always light, 2 always dark, 3 dark under battery saver, -1
        // follows the system; a null theme throws NullPointerException at this switch.
        switch(theme) {
            case LIGHT:
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            case DARK:
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            case BATTERY_SAVER:
                AppCompatDelegate.setDefaultNightMode(3);
                break;
            case SYSTEM:
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    public static final <K, V> Map<K, V> lazyMap(final Function1<? super K, ? extends V> initializer) {
        final Map<K, V> map = new LinkedHashMap<>();
        // Missing keys are computed once and stored in the backing map.
        Function1<K, V> defaultValue = new Function1<K, V>() {
            @Override
            public V invoke(K key) {
                V value = initializer.invoke(key);
                map.put(key, value);
                return value;
            }
        };
        // Kotlin's getValue calls the default for an absent key, which also stores the result, but
        // a plain get still returns null for keys not yet computed.
        return MapsKt.withDefault(map, defaultValue);
    }
}
