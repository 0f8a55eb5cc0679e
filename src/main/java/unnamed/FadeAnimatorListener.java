/*
 * One listener class that plays four roles, chosen by which constructor set mode: fading a view in
 * or out, settling an animated toggle state, resetting an indicator drawable, or pinning a
 * progress holder to its endpoints. The flag field means something different per mode: show versus
 * hide for views, "was cancelled" for the toggle and indicator, and reversed for progress holders.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeAnimatorListener extends AnimatorListenerAdapter 
{
	public final int mode;
    public boolean flag;
    public final Object target;

    public FadeAnimatorListener(AnimatedToggleState animatedToggleState) 
	{
		super();
		mode = 1;
		target = animatedToggleState;
		flag = false;
    }

    public FadeAnimatorListener(IndicatorDrawable indicatorDrawable) 
	{
        super();
		mode = 2;
		target = indicatorDrawable;
    }

    public FadeAnimatorListener(View view, boolean show) 
	{
        super();
		mode = 0;
        flag = show;
		target = view;
    }

    public FadeAnimatorListener(ProgressHolder progressHolder, boolean reversed) 
	{
        super();
		mode = 3;
		target = progressHolder;
        flag = reversed;
    }

    @Override 
    public void onAnimationCancel(Animator animator) 
	{
		// Cancelling the toggle or indicator only sets flag, so the onAnimationEnd that the
		// animator delivers after a cancel skips its end work.
		switch(mode)
		{
			case 1:
			{
			    flag = true;
			    return;
			}
			case 2:
			{
			    flag = true;
				return;
			}
			default:
			{
        		super.onAnimationCancel(animator);
				return;
			}
		}
    }

    @Override 
    public final void onAnimationEnd(Animator animator) 
	{
		switch(mode)
		{
			case 0:
			{
    			// The view is hidden only when fading out.
    			if(!flag)
   	    			((View) target).setVisibility(View.INVISIBLE);

        		return;
			}
			case 1:
			{
    			AnimatedToggleState animatedToggleState = (AnimatedToggleState) target;

    			// The cancel mark is cleared here so the same listener can serve the next run of
    			// the animator.
    			if(flag) 
				{
        			flag = false;
   	    			return;
    			}

    			// An animator that ended at 0 puts the toggle back in state 0 via applyState; any
    			// other end value leaves it in state 2 and only redraws the view.
    			if(((Float) animatedToggleState.valueAnimator.getAnimatedValue()).floatValue() == 0.0F) 
				{
					animatedToggleState.state = 0;
					animatedToggleState.applyState(0);
				} 
				else 
				{
   	    			animatedToggleState.state = 2;
	    			animatedToggleState.view.invalidate();
				}

				return;
			}
			case 2:
			{
				ArrowState arrowState;

				// After a normal end the indicator's arrow is reset to progress 0 and position 0
				// and its animation reference dropped; a cancelled run leaves them as they are.
				if(!flag) 
				{
					IndicatorDrawable indicatorDrawable = (IndicatorDrawable) target;
				        
					arrowState = indicatorDrawable.state;
					arrowState.progress = 0.0F;
					arrowState.position = 0.0F;
					
					indicatorDrawable.animation = null;
					indicatorDrawable.invalidateSelf();
				}

				return;
			}
			default:
			{
				((ProgressHolder) target).setProgress(!flag ? 0.0F : 1.0F);
				return;
			}
		}
    }

    @Override 
    public void onAnimationStart(Animator animator) 
	{
		switch(mode)
		{
			case 0:
			{
				// The view is shown before the fade-in starts.
				if(flag)
					((View) target).setVisibility(View.VISIBLE);

				return;
			}
			case 3:
			{
				((ProgressHolder) target).setProgress(!flag ? 1.0F : 0.0F);
				return;
			}
			default:
			{
       			super.onAnimationStart(animator);
        		return;
			}
		}
    }
}
