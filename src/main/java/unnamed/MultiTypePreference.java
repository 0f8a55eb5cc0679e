/*
 * Backs a float, long or String setting in SharedPreferences, with the type fixed by the
 * constructor that was used: kind 0 is float, 1 is long and 2 is String. read and write switch on
 * kind to call the matching typed getter or putter. The default and every written value must
 * therefore match that type, or the casts throw. Writes are committed with apply, which returns
 * before the disk write finishes.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class MultiTypePreference extends BooleanSetting2 {
    /**
     * Set once in each constructor; any value other than 0 or 1 takes the String branch.
     */
    public final int kind;

    public MultiTypePreference(String key, Lazy lazyValue) {
        // A long setting whose default is always 0.
        super(key, Long.valueOf(0L), lazyValue);
        this.kind = 1;
    }

    /**
     * Always treated as a String setting, so defaultValue must be a String.
     */
    public MultiTypePreference(String key, Object defaultValue, LazyProvider lazyProvider) {
        super(key, defaultValue, lazyProvider);
        this.kind = 2;
    }

    public MultiTypePreference(AppSettings appSettings, String key, float defaultValue) {
        super(key, Float.valueOf(defaultValue), appSettings.sharedPreferencesLazy);
        this.kind = 0;
    }

    public MultiTypePreference(AppSettings appSettings, String key, String defaultValue) {
        super(key, defaultValue, appSettings.sharedPreferencesLazy);
        this.kind = 2;
    }

    @Override // unnamed.BooleanSetting2
    public final Object read() {
        switch (this.kind) {
            case 0:
                SharedPreferences preferences = getPreferences();
                float floatValue = ((Number) this.defaultValue).floatValue();
                return Float.valueOf(preferences.getFloat(this.key, floatValue));
            case 1:
                SharedPreferences preferences2 = getPreferences();
                long longValue = ((Number) this.defaultValue).longValue();
                return Long.valueOf(preferences2.getLong(this.key, longValue));
            default:
                SharedPreferences preferences3 = getPreferences();
                String string = preferences3.getString(this.key, (String) this.defaultValue);
                // getString returns null when defaultValue is null and the key is absent. This
                // check throws in that case instead of passing null on.
                Intrinsics.checkNotNull(string);
                return string;
        }
    }

    @Override // unnamed.BooleanSetting2
    public final void write(Object obj) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                SharedPreferences.Editor edit = getPreferences().edit();
                edit.putFloat(this.key, floatValue);
                edit.apply();
                return;
            case 1:
                long longValue = ((Number) obj).longValue();
                SharedPreferences.Editor edit2 = getPreferences().edit();
                edit2.putLong(this.key, longValue);
                edit2.apply();
                return;
            default:
                // A non-String value throws ClassCastException here, before any edit begins.
                String value = (String) obj;
                SharedPreferences.Editor edit3 = getPreferences().edit();
                edit3.putString(this.key, value);
                edit3.apply();
                return;
        }
    }
}
