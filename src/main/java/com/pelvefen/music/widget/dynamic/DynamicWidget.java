package com.pelvefen.music.widget.dynamic;

// Both operations are unimplemented and always throw a NullPointerException.
public final class DynamicWidget {

    public final void setEnabledState(boolean enabled) {
        throw null;
    }

    public final void reset() {
        throw null;
    }
}
