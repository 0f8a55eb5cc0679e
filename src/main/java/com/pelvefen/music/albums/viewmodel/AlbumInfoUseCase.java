/*
 * Fetches album details for an album and artist pair from a remote API client and publishes the
 * outcome through the result holder inherited from LiveUseCase. Each execute first marks the
 * result as loading, then enqueues a request and stores it in currentCall. The callbacks post
 * either a success wrapping the album or an error built from the response or failure message. Only
 * the latest call's callbacks publish anything, and cancel acts on that same stored call.
 */
package com.pelvefen.music.albums.viewmodel;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.pelvefen.music.models.LastFmAlbum;
import com.pelvefen.music.rest.LastFmClient;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumInfoUseCase extends LiveUseCase<AlbumInfoUseCase.AlbumInfoParams, LastFmAlbum> {

    /**
     * Holds the most recently started request; execute writes it, and the callbacks and cancel
     * read it to tell current replies from stale ones.
     */
    private Call<LastFmAlbum> currentCall;

    /**
     * Immutable value pair used as execute's input; both names are checked non-null on
     * construction, and equality and hashing compare by content.
     */
    public static final class AlbumInfoParams {
        private final String albumName;
        private final String artistName;

        public AlbumInfoParams(String albumName, String artistName) {
            Intrinsics.checkNotNullParameter(albumName, "albumName");
            Intrinsics.checkNotNullParameter(artistName, "artistName");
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
            return Intrinsics.areEqual(albumName, other.albumName)
                    && Intrinsics.areEqual(artistName, other.artistName);
        }

        @Override
        public int hashCode() {
            int result = albumName != null ? albumName.hashCode() : 0;
            // Combines the two hashes as album*31 + artist; for album "A" (65) and artist "B" (66)
            // that gives 2081.
            return result * 31 + (artistName != null ? artistName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "AlbumInfo(albumName=" + albumName + ", artistName=" + artistName + ")";
        }
    }

    public void execute(AlbumInfoParams parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // Loading is published directly before the request is built, so observers see it before
        // any reply can arrive.
        getMutableResult().setValue(Resource.Loading.INSTANCE);
        // The API method takes the artist first and the album second, the reverse of the params
        // constructor order.
        currentCall = LastFmClient.INSTANCE.getApiService().albumInfo(parameters.getArtistName(), parameters.getAlbumName());
        if (currentCall != null) {
            // A final local copy is captured so each callback can compare the call it belongs to
            // with whatever currentCall holds when the reply arrives.
            final Call<LastFmAlbum> requestCall = currentCall;

            // The callbacks compare against currentCall, so a reply to an earlier request is
            // dropped once a newer execute has started.
            requestCall.enqueue(new Callback<LastFmAlbum>() {
                @Override
                public void onResponse(Call<LastFmAlbum> call, Response<LastFmAlbum> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (requestCall != currentCall) {
                        return;
                    }
                    // A successful status with no body is handled like a failed status and
                    // reported as an error carrying the response message.
                    if (response.isSuccessful() && response.body() != null) {
                        LastFmAlbum lastFmAlbum = response.body();
                        Intrinsics.checkNotNull(lastFmAlbum);
                        AlbumInfoUseCase.this.getMutableResult().postValue(new Resource.Success<>(lastFmAlbum));
                    } else {
                        AlbumInfoUseCase.this.getMutableResult().postValue(
                                new Resource.Error(new Exception(response.message())));
                    }
                }

                @Override
                public void onFailure(Call<LastFmAlbum> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (requestCall != currentCall) {
                        return;
                    }
                    AlbumInfoUseCase.this.getMutableResult().postValue(
                            new Resource.Error(new Exception(t.getMessage())));
                }
            });
        }
    }

    public final void cancel() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }
}
