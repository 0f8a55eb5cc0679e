/*
 * Stateless click listener whose onClick does nothing, shared through one INSTANCE.
 */
package com.pelvefen.music.horizontalselector;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
