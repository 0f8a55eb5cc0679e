package com.pelvefen.music.rest.lyrics.makeitpersonal;

import unnamed.l22;
import unnamed.r32;
import unnamed.tf2;

public final class ApiServiceProvider extends r32 implements l22<LyricsRestService> {
    private final LyricsRestService.Companion companion;

    public ApiServiceProvider(LyricsRestService.Companion companion) {
        super(0);
        this.companion = companion;
    }

    @Override
    public final LyricsRestService invoke() {
        tf2.OooO0O0 builder = new tf2.OooO0O0();
        builder.OooO00o("https://makeitpersonal.co");
        // This factory replaces the one the other services use, because the response is read as
        // raw String text.
        LyricsConverterFactory factory = new LyricsConverterFactory();
        builder.OooO0Oo.add(factory);
        return (LyricsRestService) builder.OooO0O0().OooO0O0(LyricsRestService.class);
    }
}
