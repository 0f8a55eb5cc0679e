/*
 * Contract for accepting a no-argument Kotlin task to run; BackgroundDispatcher implements it with
 * a thread pool.
 */
package com.pelvefen.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TaskDispatcher {
    void dispatch(Function0<Unit> task);
}
