package com.pelvefen.music.insets;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin function to the LiveData transformations.
 */
final class MapFunctionAdapter<X, Y> implements Function1<X, Y> {
    private final Function1<? super X, ? extends Y> body;

    MapFunctionAdapter(Function1<? super X, ? extends Y> body) {
        this.body = body;
    }

    @Override
    public Y invoke(X input) {
        return body.invoke(input);
    }
}
