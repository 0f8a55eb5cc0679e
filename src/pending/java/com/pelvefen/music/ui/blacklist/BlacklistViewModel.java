/*
 * Gives the blacklist screen a live view of the stored blacklist entries and passes edits on to
 * helper objects built around the shared PlaylistDatabase instance. Reads go straight to the
 * database's blacklist DAO, while adding a path and replacing the entry list are handed to the
 * helpers.
 */
package com.pelvefen.music.ui.blacklist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pelvefen.music.database.BlacklistEntry;
import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.usecase.playlists.BlacklistRepository;
import com.pelvefen.music.usecase.playlists.PlaylistSongAdder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Exposes the blacklisted paths and forwards changes to them to the repositories.
 */
public final class BlacklistViewModel extends AndroidViewModel {

    private final PlaylistSongAdder pathRepository;
    private final PlaylistDatabase database;
    private final BlacklistRepository blacklistRepository;

    public BlacklistViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // All three collaborators get the instance returned by PlaylistDatabase's getInstance for
        // this application.
        database = PlaylistDatabase.Companion.getInstance(application);
        blacklistRepository = new BlacklistRepository(application, PlaylistDatabase.Companion.getInstance(application));
        pathRepository = new PlaylistSongAdder(application, PlaylistDatabase.Companion.getInstance(application));
    }

    public final void addBlacklistPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Hands the path to addSong on the PlaylistSongAdder.
        pathRepository.addSong(path);
    }

    public final LiveData<List<BlacklistEntry>> getBlacklists() {
        // Each call fetches a LiveData from the DAO, and its observers receive the entry list as
        // the DAO delivers it.
        return database.blacklistDao().getAll();
    }

    public final void updateBlacklists(List<BlacklistEntry> blacklists) {
        Intrinsics.checkNotNullParameter(blacklists, "blacklists");
        blacklistRepository.updateBlacklists(blacklists);
    }
}
