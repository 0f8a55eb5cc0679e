/*
 * Keeps a view's transition alpha consistent around a fade animator and a transition. While the
 * animator runs, a view that overlaps itself is drawn through a temporary hardware layer, and when
 * the animation ends or is cancelled the alpha goes back to 1. Pausing the transition stores the
 * current alpha in a view tag and resuming clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pelvefen.music.R;
import androidx.transition.Transition;
import androidx.transition.Transition.TransitionListener;

public final class TransitionAlphaListener extends AnimatorListenerAdapter implements TransitionListener
{
	public final View view;
    public boolean layerChanged;

    public TransitionAlphaListener(View view) 
	{
		super();
		layerChanged = false;

        this.view = view;
    }

    @Override 
    public final void onAnimationCancel(Animator animator) 
	{
    	// A cancelled fade leaves the view fully opaque instead of at a partial alpha.
    	view.setTransitionAlpha(1.0F);
    }

    @Override 
    public final void onAnimationEnd(Animator animator) 
	{
        // A plain end is treated as a forward end.
        onAnimationEnd(animator, false);
    }

    @Override 
    public final void onAnimationEnd(Animator animator, boolean isReverse) 
	{
		// Only a layer set by onAnimationStart is removed; a layer the view already had is kept.
		if(layerChanged)
			view.setLayerType(View.LAYER_TYPE_NONE, null);
    
    	// After a reversed run the alpha is left where the animation put it.
    	if(!isReverse) 
		{
    		view.setTransitionAlpha(1.0F);
    	}
    }

    @Override 
    public final void onAnimationStart(Animator animator) 
	{
		// Render into a hardware layer while fading if the view overlaps itself
		if(view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) 
		{
			layerChanged = true;
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
    }

    public final void onPause() 
	{
        // A view that is not visible is stored as alpha 0, whatever its transition alpha is.
        view.setTag(R.id.transition_pause_alpha, view.getVisibility() == View.VISIBLE ? 
			Float.valueOf(view.getTransitionAlpha()) : Float.valueOf(0.0F));
    }

    public final void onResume() 
	{
        view.setTag(R.id.transition_pause_alpha, null);
    }

    /**
     * Cancel, end and start of the transition need no action here; the animator callbacks do the
     * cleanup.
     */
    @Override 
    public final void onTransitionCancel(Transition transitionInfo) 
	{
    }

    @Override 
    public final void onTransitionEnd(Transition transitionInfo) 
	{
    }

    @Override 
    public final void onTransitionPause(Transition transitionInfo) 
	{
        onPause();
    }

    @Override 
    public final void onTransitionResume(Transition transitionInfo) 
	{
        onResume();
    }

    @Override 
    public final void onTransitionStart(Transition transitionInfo) 
	{
    }
}
