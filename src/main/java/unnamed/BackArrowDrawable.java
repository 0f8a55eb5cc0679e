/*
 * Draws a filled horizontal shape with a rounded left end and a narrowing right end capped by a
 * small arc, sized from the drawable's bounds and optionally mirrored. The shape is built once
 * into the cached path whenever the bounds or layout direction change, so draw only fills that
 * path. The fill colour comes from a theme attribute composited with an elevation overlay, and
 * getPadding reports the two insets, swapped when mirrored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.os.Build;

import com.pelvefen.music.R;
import com.google.android.material.elevation.ElevationOverlayProvider;

public final class BackArrowDrawable extends Drawable 
{
    public final ArrowConfig config;
    public final Paint paint;
    public final Path path;
    public final Matrix matrix;
    public final int startInset;
    public final int endInset;

    public BackArrowDrawable(ArrowConfig arrowConfig, Context context) 
	{
        super();
		path = new Path();
		matrix = new Matrix();
        config = arrowConfig;

        Paint paint = new Paint();

        paint.setAntiAlias(true);
		
		// The colour is read inside a try so that a lookup failure keeps the black fallback; the
		// array is recycled afterwards either way.
		TypedArray array = context.getTheme().obtainStyledAttributes(new int[] { R.attr.a3t });

        int color = Color.BLACK;

		try 
		{
			color = array.getColor(0, Color.BLACK);
		} 
		catch (Exception exception) {}

		array.recycle();

        float dimension = context.getResources().getDimension(R.dimen.ad6);

        // Blends the elevation overlay into the theme colour for the elevation given by this
        // dimension.
        paint.setColor(new ElevationOverlayProvider(context).compositeOverlayIfNeeded(color, dimension));
        paint.setStyle(Paint.Style.FILL);

        this.paint = paint;
        startInset = context.getResources().getDimensionPixelSize(R.dimen.w6);
        endInset =  context.getResources().getDimensionPixelSize(R.dimen.w5);
    }

    public final void rebuildPath() 
	{
        Path path = this.path;

		path.reset();

        Matrix matrix = this.matrix;

		matrix.reset();

        Rect rect = getBounds();
		float width = rect.width();
        float two = 2;
        float radius = rect.height() / two;
        // The length is never shorter than radius × (1 + √2), so the four arcs always fit; e.g.
        // height 40 gives radius 20 and a minimum of about 48.3, so a 30‑wide bounds still yields
        // a 48.3‑long path that runs past the bounds.
        float length = width < radius * 2.4142137F ? radius * 2.4142137F : width;
        float tipRadius = radius / 5;
        // With radius 20 and length 60, arcCenterX = 60 − 28.3 = 31.7 and the tip radius 4 gives
        // tipCenterX = 60 − 5.7 = 54.3.
        float arcCenterX = length - 1.4142135F * radius;
        float tipCenterX = length - 1.4142135F * tipRadius;
        
        LegacyViewHelper.addArc(path, radius, radius, radius, 90.0F, 180.0F);
        LegacyViewHelper.addArc(path, arcCenterX, radius, radius, -90.0F, 45.0F);
        LegacyViewHelper.addArc(path, tipCenterX, radius, tipRadius, -45.0F, 90.0F);
        LegacyViewHelper.addArc(path, arcCenterX, radius, radius, 45.0F, 45.0F);

        path.close();
        
		// Mirroring flips about the path's own horizontal centre before postTranslate moves it to
		// the bounds origin; reversing that order would flip about the wrong axis.
		if (config.mirrored) 
			matrix.setScale(-1.0F, 1.0F, length / two, 0.0F);
        
		matrix.postTranslate(getBounds().left, getBounds().top);
        path.transform(matrix);
    }

    @Override 
    public final void draw(Canvas canvas) 
	{
		canvas.drawPath(path, paint);
    }

    @Override 
    public final int getOpacity() 
	{
		return PixelFormat.TRANSLUCENT;
    }

    @Override 
    public final void getOutline(Outline outline) 
	{
        // Picks how to publish the outline by API level; below Q a non-convex path falls back to
        // the default outline.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 
		{
			OutlineUtils.setPath(outline, path);
		} 
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 
		{
        	outline.setConvexPath(path);
		} 
		else if(!path.isConvex()) 
		{
        	super.getOutline(outline);
		}
		else 
		{
        	outline.setConvexPath(path);
		}
    }

    @Override 
    public final boolean getPadding(Rect rect) 
	{
		int starting = startInset, ending = endInset;

        // Swapping the insets keeps the start inset on the side where the mirrored shape begins.
        if(config.mirrored) 
			rect.set(ending, 0, starting, 0);
		else 
			rect.set(starting, 0, ending, 0);
			
		return true;
    }
	
    @Override 
    public final boolean isAutoMirrored() 
	{
		return true;
	}
	
    @Override 
    public final void onBoundsChange(Rect rect) 
	{
		rebuildPath();
	}
	
    @Override 
    public final boolean onLayoutDirectionChanged(int direction) 
	{
		rebuildPath();
		return true;
	}
	
    @Override 
    public final void setAlpha(int alpha) 
	{
	}

	@Override 
    public final void setColorFilter(ColorFilter colorFilter) 
	{
	}
}
