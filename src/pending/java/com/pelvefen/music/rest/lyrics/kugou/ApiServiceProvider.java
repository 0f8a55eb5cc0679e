package com.pelvefen.music.rest.lyrics.kugou;

import unnamed.l22;
import unnamed.r32;
import unnamed.tf2;
import unnamed.yf2;

public final class ApiServiceProvider extends r32 implements l22<LyricsRestService> {
    private final LyricsRestService.Companion companion;

    public ApiServiceProvider(LyricsRestService.Companion companion) {
        super(0);
        this.companion = companion;
    }

    @Override
    public final LyricsRestService invoke() {
        // Keep this URL in step with the Companion's BASE_URL, which nothing reads.
        tf2.OooO0O0 builder = new tf2.OooO0O0();
        builder.OooO00o("http://lyrics.kugou.com");
        yf2 factory = yf2.OooO00o();
        builder.OooO0Oo.add(factory);
        return (LyricsRestService) builder.OooO0O0().OooO0O0(LyricsRestService.class);
    }
}
