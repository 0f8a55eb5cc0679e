package unnamed;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.pelvefen.music.glide.collage.PlaylistImageLoader;
import com.pelvefen.music.glide.song.ArtworkModelLoader;

/**
 * The model loader factories MusicGlideModule registers, one per case id: 0 playlist collages,
 * 1 song artwork, 8 drawable resources drawn into a bitmap.
 */
public final class ContextLoaderFactory<Model, Data> implements ModelLoaderFactory<Model, Data> {
    public final Context context;
    public final int kind;

    public ContextLoaderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory) {
        switch (this.kind) {
            case 0:
                return (ModelLoader<Model, Data>) (ModelLoader<?, ?>) new PlaylistImageLoader(this.context);
            case 1:
                // Android Q moved album art out of the MediaStore album table.
                return (ModelLoader<Model, Data>) (ModelLoader<?, ?>) new ArtworkModelLoader(this.context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
            default:
                return (ModelLoader<Model, Data>) (ModelLoader<?, ?>) new ResourceDrawableContext.Loader(this.context);
        }
    }

    @Override
    public final void teardown() {
    }
}
