/*
 * Supplies browse-tree content for the owner's music service, choosing what to build from the
 * index given at construction. Index 0 and index 1 return providers bound to the service. Any
 * other index builds the fixed seven-entry root menu: five browsable category folders followed by
 * two playable entries. Each entry pairs a localized title, a media id and an icon made by
 * rendering a tinted drawable to a bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.core.graphics.drawable.DrawableKt;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import app.codec.NPFog;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

public final class BrowseRootSupplier implements Function0 {
    public final int index;
    public final BrowseContext owner;

    public BrowseRootSupplier(BrowseContext owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own case; every other value, negative ones included, falls to
        // the root-menu branch.
        switch (index) {
            case 0:
                MusicService service = owner.service;
                return new ServiceBackedRoot(service);
            case 1:
                service = owner.service;
                return new GenresRootProvider(service);
            default:
                int count = 7;
                // The array length fixes the menu at seven slots, and each slot from 0 to 6 is
                // filled exactly once below, so adding an entry also means raising count.
                MediaBrowserCompat.MediaItem[] items = new MediaBrowserCompat.MediaItem[count];
                MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                Context context = owner.service;

                // Every string and color id here goes through NPFog.d before lookup; keep
                // that when adding items.
                String title = context.getString(NPFog.d(R.string.zd));
                builder.setTitle(title);

                String mediaId = "media:/albums/";
                builder.setMediaId(mediaId);

                int tint = BrowseContext.tint;
                Drawable drawable = BrowseContext.loadDrawable(context, R.drawable.ly, tint);
                // The bitmap takes the drawable's intrinsic width and height, so these category
                // icons keep whatever size the drawable declares.
                Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                builder.setIconBitmap(bitmap);

                MediaDescriptionCompat description = builder.build();
                // Flag 1 is MediaItem.FLAG_BROWSABLE, so the browser opens these entries as
                // folders and requests their children by media id.
                int flags = 1;
                MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description, flags);
                items[0] = item;

                // A fresh builder per entry keeps fields set for the previous item from carrying
                // over.
                builder = new MediaDescriptionCompat.Builder();
                title = context.getString(NPFog.d(R.string.zw));
                builder.setTitle(title);

                mediaId = "media:/artists/";
                builder.setMediaId(mediaId);

                drawable = BrowseContext.loadDrawable(context, R.drawable.m8, tint);
                bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                builder.setIconBitmap(bitmap);

                description = builder.build();
                item = new MediaBrowserCompat.MediaItem(description, flags);
                items[1] = item;

                builder = new MediaDescriptionCompat.Builder();
                title = context.getString(NPFog.d(R.string.z5));
                builder.setTitle(title);

                mediaId = "media:/album_artists/";
                builder.setMediaId(mediaId);

                drawable = BrowseContext.loadDrawable(context, R.drawable.lx, tint);
                bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                builder.setIconBitmap(bitmap);

                description = builder.build();
                item = new MediaBrowserCompat.MediaItem(description, flags);
                items[2] = item;

                builder = new MediaDescriptionCompat.Builder();
                title = context.getString(NPFog.d(2132018582));
                builder.setTitle(title);

                mediaId = "media:/genres/";
                builder.setMediaId(mediaId);

                drawable = BrowseContext.loadDrawable(context, R.drawable.o0, tint);
                bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                builder.setIconBitmap(bitmap);

                description = builder.build();
                item = new MediaBrowserCompat.MediaItem(description, flags);
                items[3] = item;

                builder = new MediaDescriptionCompat.Builder();
                title = context.getString(NPFog.d(2132018991));
                builder.setTitle(title);

                mediaId = "media:/playlists/";
                builder.setMediaId(mediaId);

                drawable = BrowseContext.loadDrawable(context, R.drawable.tk, tint);
                bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                builder.setIconBitmap(bitmap);

                description = builder.build();
                item = new MediaBrowserCompat.MediaItem(description, flags);
                items[4] = item;

                builder = new MediaDescriptionCompat.Builder();
                title = context.getString(NPFog.d(2132018564));
                builder.setTitle(title);

                mediaId = "media:/favorites";
                builder.setMediaId(mediaId);

                // Favorites takes its own color resource instead of the shared BrowseContext.tint,
                // overwriting the local tint variable.
                tint = context.getColor(NPFog.d(2131103103));
                Context ctx = context;
                int drawableResId = R.drawable.nr;
                drawable = BrowseContext.loadDrawable(ctx, drawableResId, tint);
                int size = 38;
                // The favorites icon (38 dp) and the shuffle icon (40 dp) are rendered at a fixed
                // size rather than the drawable's intrinsic size. The size is converted by
                // ViewHelpers.dpToPixels and rounded to the nearest int.
                int intSize = MathKt.roundToInt(ViewHelpers.dpToPixels(size, context));
                bitmap = DrawableKt.toBitmap(drawable, intSize, intSize, null);
                builder.setIconBitmap(bitmap);

                description = builder.build();

                // Flag 2 is MediaItem.FLAG_PLAYABLE, so selecting favorites or shuffle starts
                // playback instead of opening a folder.
                int browsableFlag = 2;
                item = new MediaBrowserCompat.MediaItem(description, browsableFlag);
                items[5] = item;

                builder = new MediaDescriptionCompat.Builder();
                title = context.getString(NPFog.d(2132019121));
                builder.setTitle(title);

                mediaId = "media:/shuffle";
                builder.setMediaId(mediaId);

                // The tint must be reset because the favorites entry replaced it; without this the
                // shuffle icon would take the favorites color.
                tint = BrowseContext.tint;
                ctx = context;
                drawableResId = R.drawable.uo;
                drawable = BrowseContext.loadDrawable(ctx, drawableResId, tint);
                size = 40;
                intSize = MathKt.roundToInt(ViewHelpers.dpToPixels(size, context));
                bitmap = DrawableKt.toBitmap(drawable, intSize, intSize, null);
                builder.setIconBitmap(bitmap);

                description = builder.build();
                item = new MediaBrowserCompat.MediaItem(description, browsableFlag);
                items[6] = item;

                // The seven items are returned as a fixed-size list backed by the array.
                return ArraysKt.asList(items);
        }
    }
}
