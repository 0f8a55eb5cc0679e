/*
 * Lists file paths under a directory, either on a background executor through the use case's
 * LiveData or synchronously through the companion. collectPaths walks one directory level and
 * recurses into subdirectories only when asked, appending absolute paths of non-directory entries
 * into a caller-supplied list. listPaths simply allocates that list and returns it filled.
 */
package com.pelvefen.music.activities.folders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileScanner extends AsyncUseCase<File, List<? extends String>> {
   /**
    * Shared stateless helper; execute and other callers go through this instance.
    */
   public static final FileScanner.Companion companion = new FileScanner.Companion((DefaultConstructorMarker)null);

   /** Lists the files under file, off the main thread, and posts them as a Success. */
   @Override
   public void execute(File file) {
      // Always scans recursively from file itself; the result is posted, so observers receive it
      // on the main thread.
      AppExecutors.execute((Runnable) () -> getLiveData().postValue(new Resource.Success<>(companion.listPaths(file, true, false))));
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final List<String> listPaths(File file, boolean recursive, boolean useParent) {
         Intrinsics.checkNotNullParameter(file, "file");
         ArrayList<String> paths = new ArrayList<>();
         // collectPaths returns the same list it fills, so the result here is paths itself.
         this.collectPaths(file, paths, recursive, useParent);
         return paths;
      }

      public final List<String> collectPaths(File root, List<String> paths, boolean recursive, boolean useParent) {
         Intrinsics.checkNotNullParameter(root, "root");
         Intrinsics.checkNotNullParameter(paths, "paths");
         File dir;
         // With useParent the scan starts at root's parent; a root with no parent throws at the
         // null check.
         if (useParent) {
            dir = root.getParentFile();
            Intrinsics.checkNotNull(dir);
         } else {
            dir = root;
         }

         // A non-directory start yields just its own path, e.g. a single song file gives a
         // one-element list.
         if (!dir.isDirectory()) {
            String absolutePath = dir.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "root.absolutePath");
            paths.add(absolutePath);
            return paths;
         } else {
            // listFiles returns null if the directory cannot be read, and then nothing is added
            // for it.
            File[] files = dir.listFiles(FolderFileFilter.Companion.getInstance());
            if (files != null) {
               for (File file : files) {
                  if (file.isDirectory()) {
                     // Without recursive, subdirectories are skipped entirely and contribute no
                     // entry.
                     if (recursive) {
                        // Recursion passes useParent false so each child directory is listed
                        // itself, not its parent.
                        this.collectPaths(file, paths, recursive, false);
                     }
                  } else {
                     String absolutePath = file.getAbsolutePath();
                     Intrinsics.checkNotNullExpressionValue(absolutePath, "f.absolutePath");
                     paths.add(absolutePath);
                  }
               }
            }

            return paths;
         }
      }
   }
}
