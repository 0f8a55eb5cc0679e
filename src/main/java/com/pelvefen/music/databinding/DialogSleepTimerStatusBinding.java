/*
 * Holds typed references to the views of the sleep timer status dialog layout and creates the
 * binding by inflating that layout. Callers use the one-argument inflate, which forwards to the
 * component-taking overload with DataBindingUtil's default binding component. A concrete subclass
 * picked by the data binding runtime fills the view fields through the protected constructor.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class DialogSleepTimerStatusBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final Button stopButton;
    public final Button pauseButton;
    public final LinearLayout timerLayout;
    public final TextView statusText;

    protected DialogSleepTimerStatusBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final LinearLayout container, final Button stopButton,
            final Button pauseButton, final LinearLayout timerLayout,
            final TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.stopButton = stopButton;
        this.pauseButton = pauseButton;
        this.timerLayout = timerLayout;
        this.statusText = statusText;
    }

    /**
     * Inflates R.layout.dialog_sleep_timer_status with no parent and without attaching it, so the
     * caller must add the returned root to a window or container itself.
     */
    @Deprecated
    public static DialogSleepTimerStatusBinding inflate(final LayoutInflater inflater,
            final Object component) {
        return (DialogSleepTimerStatusBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_sleep_timer_status, null, false,
                component);
    }

    public static DialogSleepTimerStatusBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }
}
