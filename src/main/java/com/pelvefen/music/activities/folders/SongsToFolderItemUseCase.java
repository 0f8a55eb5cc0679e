package com.pelvefen.music.activities.folders;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.models.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import unnamed.FolderRow;
import unnamed.SongItem;

/** Turns the library's songs into a folder tree rooted at "/": each folder holds its subfolders and its songs. */
public final class SongsToFolderItemUseCase extends AsyncUseCase<Unit, FolderRow> {
    private final SongRepository songRepository;

    public SongsToFolderItemUseCase(SongRepository songRepository) {
        this.songRepository = songRepository;
    }

    @Override
    public void execute(Unit parameters) {
        getLiveData().removeSource(songRepository.getSongs());
        getLiveData().addSource(songRepository.getSongs(), songs -> AppExecutors.execute((Runnable) () -> getLiveData().postValue(new Resource.Success<>(buildTree(songs)))));
    }

    public final LiveData<Resource<FolderRow>> invoke() {
        return getLiveData();
    }

    private static FolderRow buildTree(List<Song> songs) {
        Map<String, Set<String>> children = new LinkedHashMap<>();
        Map<String, List<SongItem>> songItems = new LinkedHashMap<>();
        for (Song song : songs) {
            File folder = new File(song.getPath()).getParentFile();
            if (folder == null) continue;
            List<SongItem> items = songItems.get(folder.getPath());
            if (items == null) songItems.put(folder.getPath(), items = new ArrayList<>());
            items.add(new SongItem(song));
            for (File parent = folder.getParentFile(); parent != null; folder = parent, parent = parent.getParentFile()) {
                Set<String> kids = children.get(parent.getPath());
                if (kids == null) children.put(parent.getPath(), kids = new LinkedHashSet<>());
                if (!kids.add(folder.getPath())) break;
            }
        }
        return node("/", children, songItems);
    }

    private static FolderRow node(String path, Map<String, Set<String>> children, Map<String, List<SongItem>> songItems) {
        List<FolderRow> folders = new ArrayList<>();
        Set<String> kids = children.get(path);
        if (kids != null) {
            for (String kid : kids) folders.add(node(kid, children, songItems));
        }
        List<SongItem> items = songItems.get(path);
        return new FolderRow(path, folders, items != null ? items : new ArrayList<>());
    }
}
