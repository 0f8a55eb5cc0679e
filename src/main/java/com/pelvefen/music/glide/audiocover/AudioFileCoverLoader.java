package com.pelvefen.music.glide.audiocover;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class AudioFileCoverLoader implements ModelLoader<AudioFileCover, InputStream> {
   @Override
   public ModelLoader.LoadData<InputStream> buildLoadData(AudioFileCover model, int width, int height, Options options) {
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(options, "options");
      // The cover is the source key, so cache hits depend on its file path. Width, height and
      // options never change the key or the fetch.
      return new ModelLoader.LoadData<>(model, new AudioFileCoverFetcher(model));
   }

   @Override
   public boolean handles(AudioFileCover model) {
      Intrinsics.checkNotNullParameter(model, "model");
      // Accepts every cover, so this loader is always tried for AudioFileCover models.
      return true;
   }

   /**
    * The loader holds no state, so each build returns a fresh one and teardown has nothing to
    * release.
    */
   public static final class Factory implements ModelLoaderFactory<AudioFileCover, InputStream> {
      @Override
      public void teardown() {
      }

      @Override
      public ModelLoader<AudioFileCover, InputStream> build(MultiModelLoaderFactory multiFactory) {
         Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
         return new AudioFileCoverLoader();
      }
   }
}
