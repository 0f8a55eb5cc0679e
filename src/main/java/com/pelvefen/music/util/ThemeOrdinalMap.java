package com.pelvefen.music.util;

import com.pelvefen.music.models.Theme;

// Maps Theme ordinals to the case numbers used when switching over a Theme.
public final class ThemeOrdinalMap {
    /**
     * Sized from Theme.values(), so a Theme constant without an assignment below keeps entry 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$com$piyush$music$models$Theme = new int[Theme.values().length];

    static {
        $SwitchMap$com$piyush$music$models$Theme[Theme.DARK.ordinal()] = 1;
        $SwitchMap$com$piyush$music$models$Theme[Theme.LIGHT.ordinal()] = 2;
        $SwitchMap$com$piyush$music$models$Theme[Theme.SYSTEM.ordinal()] = 3;
        $SwitchMap$com$piyush$music$models$Theme[Theme.BATTERY_SAVER.ordinal()] = 4;
    }
}
