/*
 * Provides two independent bitmap operations through the shared instance. insetBitmap shrinks a
 * source bitmap into the middle of a new ARGB_8888 bitmap of the same size, leaving an equal empty
 * margin on every edge. blur runs RenderScript's intrinsic Gaussian blur over a copy of the input.
 * The methods share no state and can be called in any order.
 */
package com.pelvefen.music.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import kotlin.jvm.internal.Intrinsics;

public final class BlurHelper {
    public static final BlurHelper instance = new BlurHelper();

    private BlurHelper() {

    }

    public final Bitmap insetBitmap(Bitmap bitmap, int insetPercent) {
        if (bitmap == null) {
            return null;
        } else {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            // The margin is a percentage of the shorter side, so all four edges get the same pixel
            // inset. For example, 200x100 at 10 gives inset 100*10/100 = 10, so the image is drawn
            // into (10,10)-(190,90). Integer division truncates, and at 50 percent the target
            // rectangle has no area.
            int inset;
            if (width > height) {
                inset = height * insetPercent / 100;
            } else {
                inset = width * insetPercent / 100;
            }

            Bitmap insetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(insetBitmap);
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new RectF((float)inset, (float)inset, (float)(width - inset), (float)(height - inset)), new Paint());
            return insetBitmap;
        }
    }

    /**
     * Returns the same image object, not a copy, when any argument is null or the radius is out of
     * range.
     */
    public final Bitmap blur(Context context, Bitmap image, float radius) {
        // ScriptIntrinsicBlur only accepts radii in (0, 25]
        if (image != null && context != null && !(radius <= 0.0F) && !(radius > 25.0F)) {
            RenderScript rs = RenderScript.create(context);
            Bitmap inputBitmap = Bitmap.createBitmap(image);
            Intrinsics.checkNotNullExpressionValue(inputBitmap, "createBitmap");
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            theIntrinsic.setRadius(radius);

            // Allocations wrap the bitmaps so the script can read the copy and write the result.
            // copyTo then moves the pixels back into outputBitmap.
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // Each call creates its own RenderScript context and script, then destroys them after
            // the result has been copied out.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();

            return outputBitmap;
        } else {
            return image;
        }
    }
}
