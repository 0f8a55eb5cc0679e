/*
 * Stores one int setting in SharedPreferences under a fixed key: read returns the stored int boxed
 * as an Integer, or the default when the key is absent, and write stores any Number truncated to
 * an int and commits it with apply, which returns before the disk write finishes.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.Lazy;

public final class IntPreference extends BooleanSetting2 {
    public IntPreference(AppSettings appSettings, String key, int defaultValue) {
        // Forwards to the other constructor, passing the settings object's lazy SharedPreferences.
        this(key, defaultValue, appSettings.sharedPreferencesLazy);
    }

    public IntPreference(String key, int defaultValue, Lazy lazyValue) {
        super(key, Integer.valueOf(defaultValue), lazyValue);
    }

    @Override // unnamed.BooleanSetting2
    public final Object read() {
        SharedPreferences preferences = getPreferences();
        int intValue = ((Number) this.defaultValue).intValue();
        return Integer.valueOf(preferences.getInt(this.key, intValue));
    }

    @Override // unnamed.BooleanSetting2
    public final void write(Object value) {
        int intValue = ((Number) value).intValue();
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(this.key, intValue);
        editor.apply();
    }
}
