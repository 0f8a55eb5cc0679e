/*
 * Adapts a two-argument callback into a Kotlin Function1 over View, so it can be passed wherever
 * such a click function is expected. Each invoke goes through onViewClick, which calls the stored
 * callback with this adapter and the view.
 */
package com.pelvefen.music.popup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

/**
 * Forwards a view, together with this adapter, to the given callback.
 */

public final class ViewCallbackAdapter implements Function1<View, Unit> {


    private final Function2<ViewCallbackAdapter, View, Unit> callback;

    public ViewCallbackAdapter(Function2<? super ViewCallbackAdapter, ? super View, Unit> callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The unchecked cast only narrows the wildcards; it holds because the callback accepts
        // supertypes of both arguments.
        this.callback = (Function2<ViewCallbackAdapter, View, Unit>) callback;
        // Default dismiss action, used until the popup has been shown.
        Function0<Unit> dismissPopup = () -> {
            throw new IllegalStateException("Dismiss popup action has not been initialized. Make sure that you invoke dismissPopup function only after the popup has been shown.");
        };
    }

    public final void setDismissPopup(Function0<Unit> dismissPopup) {
        Intrinsics.checkNotNullParameter(dismissPopup, "<set-?>");
    }

    public void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Passes this adapter as the first argument so the callback can reach the same object that
        // received the click.
        this.callback.invoke(this, view);
    }

    @Override
    public Unit invoke(View v) {
        this.onViewClick(v);
        return Unit.INSTANCE;
    }

}
