package com.pelvefen.music.albums.viewmodel;

import XMwXhMvaWihdQ76VlPBBO9.PG0g35nyPYhK0GxNnt;
import XMwXhMvaWihdQ76VlPBBO9.fl7tevdp2s1eepk;
import XMwXhMvaWihdQ76VlPBBO9.h62ETi2KK4TQg8m6akDa3wd6VB5;

import com.pelvefen.music.models.LastFmAlbum;
import com.pelvefen.music.rest.LastFmClient;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.usecase.Resource;

import gbOZhHNuK34IVU73.SFW1B3AVq4u.MOw0NS7Te1qes.lIaDLLdo1O7q447Qt;

/**
 * Fetches album details from the Last.fm API through LastFmClient and posts them as Success or
 * Error.
 */
public final class AlbumInfoUseCase extends LiveUseCase<AlbumInfoUseCase.AlbumInfoParams, LastFmAlbum> {

    /**
     * Holds only the most recent call. Each execute replaces it, so cancel reaches only the latest
     * request.
     */
    private fl7tevdp2s1eepk<LastFmAlbum> currentCall;

    public static final class AlbumInfoParams {
        private final String albumName;
        private final String artistName;

        public AlbumInfoParams(String albumName, String artistName) {
            lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(albumName, "albumName");
            lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(artistName, "artistName");
            this.albumName = albumName;
            this.artistName = artistName;
        }

        public final String getAlbumName() {
            return albumName;
        }

        public final String getArtistName() {
            return artistName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AlbumInfoParams)) {
                return false;
            }
            AlbumInfoParams other = (AlbumInfoParams) o;
            return lIaDLLdo1O7q447Qt.yvfHybSmWmqv5tnqu(albumName, other.albumName)
                    && lIaDLLdo1O7q447Qt.yvfHybSmWmqv5tnqu(artistName, other.artistName);
        }

        @Override
        public int hashCode() {
            int result = albumName != null ? albumName.hashCode() : 0;
            return result * 31 + (artistName != null ? artistName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "AlbumInfo(albumName=" + albumName + ", artistName=" + artistName + ")";
        }
    }

    @Override
    public void execute(AlbumInfoParams parameters) {
        lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(parameters, "parameters");
        getMutableResult().pS1OZuEtjic0qu3zjBXUBd(Resource.Loading.INSTANCE);
        // The artist name is passed first and the album second, the reverse of the AlbumInfoParams
        // constructor order.
        currentCall = LastFmClient.INSTANCE.getApiService().albumInfo(parameters.getArtistName(), parameters.getAlbumName());
        // When no call is returned, only Loading is ever posted for this request.
        if (currentCall != null) {
            fl7tevdp2s1eepk<LastFmAlbum> call = currentCall;

            // The callbacks never compare against currentCall, so a reply to an earlier request
            // can still post after a newer execute.
            call.ftec3LANlHmo(new h62ETi2KK4TQg8m6akDa3wd6VB5<LastFmAlbum>() {
                @Override
                public void onResponse(fl7tevdp2s1eepk<LastFmAlbum> call, PG0g35nyPYhK0GxNnt<LastFmAlbum> response) {
                    lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(call, "call");
                    lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(response, "response");
                    // Success needs both the response check and a non-null body. Anything else
                    // becomes an Error built from the response.
                    if (response.JtzGtTE33xWUSiuzv6UkllYYyKJ7() && response.yvfHybSmWmqv5tnqu() != null) {
                        LastFmAlbum lastFmAlbum = response.yvfHybSmWmqv5tnqu();
                        lIaDLLdo1O7q447Qt.pJ9js2w6IZvj0ceokx(lastFmAlbum);
                        AlbumInfoUseCase.this.getMutableResult().MJJCHkBlJgsdQP0Ha(new Resource.Success<>(lastFmAlbum));
                    } else {
                        AlbumInfoUseCase.this.getMutableResult().MJJCHkBlJgsdQP0Ha(
                                new Resource.Error(new Exception(response.CMr2gdEWfJBI7ULOWDBfTY8qGLTo())));
                    }
                }

                @Override
                public void onFailure(fl7tevdp2s1eepk<LastFmAlbum> call, Throwable t) {
                    lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(call, "call");
                    lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(t, "t");
                    // Only the message is kept: the Throwable's type and cause are dropped, and
                    // the message may be null.
                    AlbumInfoUseCase.this.getMutableResult().MJJCHkBlJgsdQP0Ha(
                            new Resource.Error(new Exception(t.getMessage())));
                }
            });
        }
    }

    public final void cancel() {
        // currentCall is never cleared, so a second cancel calls cancel again on the same call.
        if (currentCall != null) {
            fl7tevdp2s1eepk<LastFmAlbum> call = currentCall;
            call.cancel();
        }
    }
}
