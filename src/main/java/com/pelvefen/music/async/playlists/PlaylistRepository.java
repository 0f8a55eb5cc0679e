package com.pelvefen.music.async.playlists;

import android.app.Application;

import com.pelvefen.music.database.PlaylistDatabase;

import java.util.List;

import unnamed.BlacklistRequest;
import unnamed.BlacklistRequests;

/** The older playlist store's folder side: paths added here go into the folder blacklist. */
public final class PlaylistRepository {
    private final BlacklistRequests blacklist;

    public PlaylistRepository(Application application, PlaylistDatabase database) {
        this.blacklist = new BlacklistRequests(application);
    }

    public final void addPaths(List<String> paths) {
        blacklist.dispatch(new BlacklistRequest(paths, false));
    }
}
