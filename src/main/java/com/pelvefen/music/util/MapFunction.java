package com.pelvefen.music.util;

import kotlin.jvm.functions.Function1;

/** The mapping body Transformations.map runs on each value of the source LiveData. */
public final class MapFunction<X, Y> implements Function1<X, Y> {
    private final Function1<? super X, ? extends Y> body;

    public MapFunction(Function1<? super X, ? extends Y> body) {
        this.body = body;
    }

    @Override
    public Y invoke(X input) {
        return body.invoke(input);
    }
}
