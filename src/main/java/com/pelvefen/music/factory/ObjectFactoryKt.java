/*
 * Creates a new PopupMenuBuilder, runs the given init function on it to configure it, and returns
 * that same builder.
 */
package com.pelvefen.music.factory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectFactoryKt {

    public static final PopupMenuBuilder create(Function1<? super PopupMenuBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        PopupMenuBuilder builder = new PopupMenuBuilder();
        // Any exception thrown by init propagates, so no builder is returned.
        init.invoke(builder);
        return builder;
    }
}
