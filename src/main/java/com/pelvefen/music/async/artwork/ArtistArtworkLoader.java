/*
 * Loads an image from a URI with Glide as a circle-cropped bitmap, skipping its disk and memory
 * caches, and saves it as a JPEG in the app's custom_artist_images directory under a name derived
 * from the artist. The inherited result LiveData carries progress: Loading is set at the start of
 * execute, then Success or Error is posted from the Glide callbacks or the background task. A
 * successful save also stores a true flag under the file name in shared preferences and updates
 * the artist signature before Success is posted. The nested Companion holds the naming rule, the
 * lazily opened preferences and getArtworkFile, so writers and readers resolve the same path.
 */
package com.pelvefen.music.async.artwork;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvefen.music.App;
import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.glide.artist.ArtistSignatureUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import unnamed.CustomArtistImages;

public final class ArtistArtworkLoader extends AsyncUseCase<ArtistArtworkLoader.ArtistArtwork, Unit> {

    /**
     * Built once in the static block; the preferences are not opened until the first getPrefs call
     * reads the value.
     */
    private static final Lazy prefsLazy;

    public static final Companion storage;

    public static final Lazy getPrefsLazy() {
        return prefsLazy;
    }

    /**
     * Exposes the result LiveData of the given loader, the same one execute updates.
     */
    public static final MutableLiveData getLiveData(ArtistArtworkLoader artistArtworkLoader) {
        return artistArtworkLoader.getResult();
    }

    static {
        storage = new Companion(null);
        prefsLazy = LazyKt.lazy(PrefsInitializer.instance);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void execute(final ArtistArtwork parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // setValue delivers at once but must run on the main thread; later updates use postValue
        // because they may come from the background task.
        getResult().setValue(com.pelvefen.music.async.Resource.Loading.INSTANCE);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(App.getInstance())
                .asBitmap().load(parameters.getUri()).circleCrop())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                .skipMemoryCache(true)).into(new SimpleTarget<Bitmap>(1024, 1024) {

            // Glide delivers the decoded bitmap here; encoding and file writing are handed to a
            // background executor instead of running in this callback.
            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(bitmap, "resource");

                final class ArtworkTask extends Lambda<Unit> implements Function0<Unit> {
                    ArtworkTask() {
                        super(0);
                    }

                    private void saveArtwork() {
                        File artworkDir = new File(App.getInstance().getFilesDir(), "/custom_artist_images/");
                        // mkdirs runs only when the directory is missing; if it still cannot be
                        // created, control falls through to the Error post below.
                        if (artworkDir.exists() || artworkDir.mkdirs()) {
                            try {
                                String fileName = ArtistArtworkLoader.storage.artworkFileName(parameters.getName());
                                File artworkFile = new File(artworkDir, fileName);
                                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(artworkFile));
                                // Quality 100 is the highest JPEG setting; the stream is closed
                                // before the result is checked, and a false result becomes an
                                // exception so the catch posts Error.
                                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                                bufferedOutputStream.close();
                                if (!compressed) {
                                    throw new Exception();
                                }
                                // commit writes synchronously, hence the lint suppression on
                                // execute, so the flag is stored before the signature update and
                                // the Success post; saving the same artist again just sets it true
                                // again.
                                ArtistArtworkLoader.storage.getPrefs().edit().putBoolean(fileName, true).commit();
                                ArtistSignatureUtil.Companion.getInstance(App.getInstance()).updateArtistSignature(parameters.getName());
                                // Posted last, so observers reacting to Success find the file,
                                // flag and signature already updated.
                                ArtistArtworkLoader.this.getResult().postValue(new com.pelvefen.music.async.Resource.Success<>(Unit.INSTANCE));
                            } catch (Exception e) {
                                ArtistArtworkLoader.this.getResult().postValue(new com.pelvefen.music.async.Resource.Error(e));
                                e.printStackTrace();
                                return;
                            }
                            return;
                        }
                        ArtistArtworkLoader.this.getResult().postValue(new com.pelvefen.music.async.Resource.Error(new Exception()));
                    }

                    @Override
                    public Unit invoke() {
                        saveArtwork();
                        return Unit.INSTANCE;
                    }
                }

                // Runs saveArtwork on unnamed.BackgroundExecutor; the task captures the bitmap and
                // parameters from this callback.
                unnamed.BackgroundExecutor.execute(new ArtworkTask());
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                // A failed load posts Error with a bare exception; no file or preference is
                // touched.
                ArtistArtworkLoader.this.getResult().postValue(new com.pelvefen.music.async.Resource.Error(new Exception()));
            }
        });
    }

    /**
     * Request value: name decides the file name and uri is the image source; the constructor
     * rejects null for either.
     */
    public static final class ArtistArtwork {
        private final String name;
        private final Uri uri;

        public ArtistArtwork(String name, Uri uri) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.name = name;
            this.uri = uri;
        }

        public final Uri getUri() {
            return this.uri;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ArtistArtwork)) {
                    return false;
                }
                ArtistArtwork artistArtwork = (ArtistArtwork) obj;
                if (!Intrinsics.areEqual(this.name, artistArtwork.name) || !Intrinsics.areEqual(this.uri, artistArtwork.uri)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            String name = this.name;
            // Combines the field hashes as hash(name) * 31 + hash(uri), so the same name with a
            // different URI gives a different hash.
            int hashCode = (name != null ? name.hashCode() : 0) * 31;
            Uri uri = this.uri;
            return hashCode + (uri != null ? uri.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ArtistArtwork(name=" + this.name + ", uri=" + this.uri + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String artworkFileName(String artist) {
            Intrinsics.checkNotNullParameter(artist, "artist");
            // Every character outside ASCII letters and digits becomes an underscore, so "AC/DC"
            // gives "AC_DC.artwork". Names that differ only in such characters map to the same
            // file. A name with no ASCII letter or digit would be underscores alone, one file for
            // every such name of its length, so it takes the SHA-256 of the name instead.
            return (CustomArtistImages.canUseArtworkKey(artist) ? new Regex("[^a-zA-Z0-9]").replace(artist, "_") : CustomArtistImages.customImageKey(artist)) + ".artwork";
        }

        /**
         * The first call runs PrefsInitializer through the lazy; later calls return the same
         * instance.
         */
        public final SharedPreferences getPrefs() {
            Lazy lazy = ArtistArtworkLoader.getPrefsLazy();
            Companion companion = ArtistArtworkLoader.storage;
            return (SharedPreferences) lazy.getValue();
        }

        /**
         * Uses the same directory and naming rule as saveArtwork, so it points to where this
         * artist's image is saved; the file may not exist yet.
         */
        public final File getArtworkFile(String artist) {
            Intrinsics.checkNotNullParameter(artist, "artist");
            File file = new File(App.getInstance().getFilesDir(), "/custom_artist_images/");
            return new File(file, artworkFileName(artist));
        }
    }
}
