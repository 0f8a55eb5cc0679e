/*
 * Independent static helpers with no shared state. One maps LiveData through a Kotlin function,
 * one sets AppCompat's default night mode from a Theme value, and one builds a map that computes
 * missing values on demand.
 */
package com.pelvefen.music.insets;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.pelvefen.music.models.Theme;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UiExtensionsKt {
    public static final <X, Y> LiveData<Y> map(LiveData<X> source, Function1<? super X, ? extends Y> body) {
        Intrinsics.checkParameterIsNotNull(source, "$this$map");
        Intrinsics.checkParameterIsNotNull(body, "body");
        // The Kotlin function is wrapped in an adapter so Transformations.map gets the function
        // type it takes; the mapped LiveData re-applies body each time source emits while
        // observed.
        LiveData<Y> mapped = Transformations.map(source, new MapFunctionAdapter(body));
        Intrinsics.checkExpressionValueIsNotNull(mapped, "Transformations.map(this, body)");
        return mapped;
    }

    public static final void applyTheme(Theme theme) {
        Intrinsics.checkParameterIsNotNull(theme, "theme");
        // The AppCompatDelegate modes are set as follows. DARK uses 2 (MODE_NIGHT_YES), and
        // BATTERY_SAVER falls through into the same call with 3 (MODE_NIGHT_AUTO_BATTERY). LIGHT
        // uses 1 (MODE_NIGHT_NO) and SYSTEM uses -1 (MODE_NIGHT_FOLLOW_SYSTEM).
        int mode = 2;
        switch (theme) {
            case BATTERY_SAVER:
                // battery saver only changes the mode, then shares the dark branch
                mode = 3;
            case DARK:
                AppCompatDelegate.setDefaultNightMode(mode);
                break;
            case LIGHT:
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            case SYSTEM:
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final <K, V> Map<K, V> memoizeMap(Function1<? super K, ? extends V> initializer) {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        final Map<K, V> memo = new LinkedHashMap<>();
        // computes a missing value and stores it in the backing map
        final class MemoizingFunction extends Lambda<V> implements Function1<K, V> {

            MemoizingFunction() {
                super(1);
            }

            @Override
            public final V invoke(K key) {
                V value = initializer.invoke(key);
                memo.put(key, value);
                return value;
            }
        }

        // withDefault only affects getValue lookups. A key missing from memo runs the initializer,
        // and MemoizingFunction stores the result, so the next getValue finds it. Plain get still
        // returns null for keys never looked up.
        return kotlin.collections.MapsKt.withDefault(memo,
                new MemoizingFunction());
    }
}
