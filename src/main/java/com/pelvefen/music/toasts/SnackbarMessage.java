/*
 * Abstract snackbar message, itself a Snackbar.Callback, with a fixed colour resource and a 2000
 * ms duration; each subclass supplies a string resource id, the message text and the action to
 * run. TextMessage shows caller-given text with no resource (id 0) and an action that does
 * nothing. The two permission messages read their text from the Context's resources when built and
 * run the callback the caller passes in. triggerActionOnce works with the shown flag so the action
 * runs at most once per instance.
 */
package com.pelvefen.music.toasts;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.pelvefen.music.R;

public abstract class SnackbarMessage extends Snackbar.Callback {

    public final int getColorRes() {
        return this.colorRes;
    }

    public final int getDurationMillis() {
        return this.durationMillis;
    }

    private final int colorRes = R.color.ln;
    private final int durationMillis = 2000;
    /**
     * Starts false and is set only by triggerActionOnce; nothing clears it, so each instance runs
     * its action at most once.
     */
    private boolean shown;

    public abstract int getMessageRes();

    public abstract String getMessage();

    // Runs the action only the first time this is called.
    public final void triggerActionOnce() {
        if (!this.shown) {
            this.getAction().run();
            // The flag is set after run() returns, so if the action throws, shown stays false and
            // a later call tries again.
            this.shown = true;
        }
    }

    public abstract SnackbarMessage.Action getAction();

    public static final class TextMessage extends SnackbarMessage {
        private final String descriptionText;

        @Override
        public int getMessageRes() {
            // Zero stands for no string resource; this message's text is the string given to the
            // constructor.
            return 0;
        }

        @Override
        public String getMessage() {
            return this.descriptionText;
        }

        @Override
        public SnackbarMessage.Action getAction() {
            // Each call builds a new NoOpAction rather than reusing one.
            return new SnackbarMessage.TextMessage.NoOpAction();
        }

        public TextMessage(String descriptionText) {
            super();
            this.descriptionText = descriptionText;
        }

        public static final class NoOpAction implements SnackbarMessage.Action {
            NoOpAction() {
            }

            // Plain text messages have nothing to run.
            @Override
            public void run() {
            }
        }
    }

    public static final class PermissionsDeniedMessage extends SnackbarMessage {
        private final String text;
        private final SnackbarMessage.Action callback;

        @Override
        public int getMessageRes() {
            return R.string.kc;
        }

        @Override
        public String getMessage() {
            return this.text;
        }

        @Override
        public SnackbarMessage.Action getAction() {
            return this.callback;
        }

        public PermissionsDeniedMessage(Context context, SnackbarMessage.Action callback) {
            super();
            this.callback = callback;
            // The text is read from resources once, here, so it keeps the wording of the
            // configuration at construction time.
            String message = context.getResources().getString(R.string.iu);
            this.text = message;
        }
    }

    public static final class ExternalStorageDeniedMessage extends SnackbarMessage {
        private final String text;
        private final SnackbarMessage.Action callback;

        @Override
        public int getMessageRes() {
            return R.string.a7;
        }

        @Override
        public String getMessage() {
            return this.text;
        }

        @Override
        public SnackbarMessage.Action getAction() {
            return this.callback;
        }

        public ExternalStorageDeniedMessage(Context context, SnackbarMessage.Action callback) {
            super();
            this.callback = callback;
            String message = context.getResources().getString(R.string.storage_permission_rationale);
            this.text = message;
        }
    }

    /**
     * Single-method callback that triggerActionOnce invokes.
     */
    public interface Action {
        void run();
    }
}
