/*
 * View model for the folder screen, wiring a FolderSource chosen by the ChooserMode to the
 * LiveData the UI observes. The source's state is mapped to the current path, which feeds both
 * FolderBrowser and MenuAdapter, while PathInfoLiveData tracks the same source for depth.
 * Navigation requests go straight to the source; playlist paths go to the repository and storage
 * switching to the settings store. Several getters assume their LiveData already holds a value and
 * throw otherwise.
 */
package com.pelvefen.music.activities.folders;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.os.Parcelable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.pelvefen.music.activities.folders.browser.FolderBrowser;
import com.pelvefen.music.activities.folders.browser.MenuAdapter;
import com.pelvefen.music.activities.folders.browser.source.FolderSource;
import com.pelvefen.music.activities.folders.browser.source.FolderState;
import com.pelvefen.music.activities.folders.browser.source.SongFolderSource;
import com.pelvefen.music.activities.folders.browser.source.StorageFolderSource;
import com.pelvefen.music.activities.folders.model.PathInfo;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.async.playlists.PlaylistRepository;
import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.models.StorageType;
import com.pelvefen.music.models.StorageTypeKt;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.settings.PreferenceStorage;
import com.pelvefen.music.settings.SettingsStore;

import java.util.List;

import unnamed.FileItem;

public final class FoldersViewModel extends AndroidViewModel {
   private final FolderSource folderSource;
   private final PlaylistRepository repository;
   private final SongsToFolderItemUseCase fileLoader;
   private final LiveData<String> currentPath;
   private final FolderBrowser folderBrowser;
   private final LiveData<PathInfo> folders;
   private final MenuAdapter menuAdapter;
   private final LiveData<String> storageLabel;
   private final PreferenceStorage settings;
   private final FileScanner fileScanner;
   private final ChooserMode mode;

   public FoldersViewModel(ChooserMode mode, Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(mode, "mode");
      Intrinsics.checkNotNullParameter(application, "application");
      this.mode = mode;
      PlaylistDatabase database = PlaylistDatabase.Companion.getDatabase(application);
      this.repository = new PlaylistRepository(application, database);
      this.settings = SettingsStore.Companion.getInstance(application);
      this.fileScanner = new FileScanner();
      Application app = this.getApplication();
      Intrinsics.checkNotNullExpressionValue(app, "getApplication()");
      new TagEditorViewModel(this.fileScanner, app);
      SongsToFolderItemUseCase useCase = new SongsToFolderItemUseCase(SongRepository.Companion.getInstance());
      // Only the normal browser preloads the song folders
      if (this.mode == ChooserMode.NORMAL) {
         // The load is started before the song source is built on the same use case, so its
         // results are already pending.
         useCase.execute(Unit.INSTANCE);
      }

      this.fileLoader = useCase;
      // NORMAL browses song folders; every other mode browses raw storage using the settings.
      if (this.mode == ChooserMode.NORMAL) {
         this.folderSource = new SongFolderSource(this.fileLoader, application);
      } else {
         this.folderSource = new StorageFolderSource(this.settings, application);
      }

      // Each FolderState emitted by the source becomes its current path string.
      LiveData<String> pathLiveData = Transformations.map(this.folderSource, CurrentPathFunction.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(pathLiveData, "mCurrentPathLiveData");
      this.currentPath = pathLiveData;
      this.folderBrowser = new FolderBrowser(pathLiveData, this.settings);
      this.folders = new PathInfoLiveData(this.folderSource);
      this.menuAdapter = new MenuAdapter(this.mode, this.currentPath, this.fileLoader);
      this.storageLabel = this.settings.observeUserName();
   }

   public final LiveData<String> getStorageLabel() {
      return this.storageLabel;
   }

   public final FolderBrowser getFolderBrowser() {
      return this.folderBrowser;
   }

   public final LiveData<PathInfo> getFolders() {
      return this.folders;
   }

   public final void refresh() {
      this.folderBrowser.refresh();
   }

   /**
    * Toggles the stored storage key: INTERNAL becomes EXTERNAL, and any other type, including
    * EXTERNAL, becomes INTERNAL.
    */
   public final void switchStorage() {
      PreferenceStorage storage = this.settings;
      String storageKey = storage.getThemeName();
      // Throws if no storage key has been stored yet.
      Intrinsics.checkNotNull(storageKey);
      StorageType current = StorageTypeKt.storageTypeFromStorageKey(storageKey);
      StorageType internal = StorageType.INTERNAL;
      String nextKey;
      if (current == internal) {
         nextKey = StorageType.EXTERNAL.getStorageKey();
      } else {
         nextKey = internal.getStorageKey();
      }

      storage.setUserName(nextKey);
   }

   /**
    * Returns true only when the source actually moved up, so callers can fall back to default back
    * handling on false.
    */
   public final boolean navigateBack(boolean force) {
      Boolean browserState = this.folderBrowser.getValue();
      Intrinsics.checkNotNull(browserState);
      boolean state = browserState.booleanValue();
      // In NORMAL mode a true browser state stops navigation regardless of force.
      if (state && this.mode == ChooserMode.NORMAL) {
         return false;
      }

      // Without force, the root level (depth 0) refuses to go up; force skips this depth check.
      if (!force) {
         PathInfo info = this.folders.getValue();
         Intrinsics.checkNotNull(info);
         if (info.getDepth() == 0) {
            return false;
         }
      }

      return this.folderSource.navigateUp();
   }

   public final void addPath(String path) {
      // A null path is ignored; otherwise it is stored as a one-element list.
      if (path != null) {
         List<String> paths = CollectionsKt.listOf(path);
         this.repository.addPaths(paths);
      }

   }

   public final void selectPath(Parcelable state, String path) {
      Intrinsics.checkNotNullParameter(path, "path");
      this.folderSource.navigateTo(state, path);
   }

   public final void clear() {
   }

   public final String getCurrentPath() {
      // Throws if the path LiveData has not emitted yet, e.g. before the source produced a state.
      Object path = this.currentPath.getValue();
      Intrinsics.checkNotNull(path);
      Intrinsics.checkNotNullExpressionValue(path, "mCurrentPathLiveData.value!!");
      return (String)path;
   }

   public final Parcelable saveState() {
      // Requires the source to hold a state; the returned Parcelable can be handed back to
      // selectPath.
      FolderState state = this.folderSource.getValue();
      Intrinsics.checkNotNull(state);
      return state.getSavedState();
   }

   public final LiveData<Resource<List<FileItem>>> getItems() {
      // MenuAdapter is exposed as the item list through an unchecked cast via raw LiveData.
      return (LiveData<Resource<List<FileItem>>>) (LiveData) this.menuAdapter;
   }
}
