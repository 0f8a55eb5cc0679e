package com.pelvefen.music.glide.audiocover;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.pelvefen.music.models.Song;

import java.io.InputStream;

public final class AudioFileCoverLoader implements ModelLoader<Song, InputStream> {
   @Override
   public ModelLoader.LoadData<InputStream> buildLoadData(Song model, int width, int height, Options options) {
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(options, "options");
      // The Song is the source key, so cache hits depend on Song key equality. Width, height and
      // options never change the key or the fetch.
      return new ModelLoader.LoadData<>(model, new AudioFileCoverFetcher(model));
   }

   @Override
   public boolean handles(Song model) {
      Intrinsics.checkNotNullParameter(model, "model");
      // Accepts every Song, so this loader is always tried for Song models.
      return true;
   }

   /**
    * The loader holds no state, so each build returns a fresh one and teardown has nothing to
    * release.
    */
   public static final class Factory implements ModelLoaderFactory<Song, InputStream> {
      @Override
      public void teardown() {
      }

      @Override
      public ModelLoader<Song, InputStream> build(MultiModelLoaderFactory multiFactory) {
         Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
         return new AudioFileCoverLoader();
      }
   }
}
