package com.pelvefen.music;

/** Sizes BackgroundDispatcher's pool: one core thread per processor. */
final class ExecutorConfig {
    private ExecutorConfig() {}

    static int corePoolSize() {
        return Runtime.getRuntime().availableProcessors();
    }
}
