package com.pelvefen.music.toasts;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.pelvefen.music.R;

import java.util.HashMap;
import java.util.Optional;

/**
 * Fragment that displays toasts using snack bars.
 *
 * @property handler message handler
 * @property toast saves current toast to be displayed
 * @property snackbar snack bar of the current toast
 */
@SuppressWarnings("rawtypes")
public final class ToastFragment extends Fragment {

    private HashMap viewCache;
    /**
     * The handler refers to this fragment weakly so that message 2, posted by showTimedToast, can
     * bring the current toast back.
     */
    private final Handler handler = new ToastHandler(this);
    private ToastInfo toast;
    private Snackbar snackbar;

    /**
     * Class that holds toast resources.
     *
     * @property snackbarHandler contains snack bar resources
     */
    public final static class ToastInfo {

        private final SnackbarHandler snackbarHandler;
        private final View parentView;

        /**
         * @param parentView will be used as reference for showing snack bar
         * @param snackbarHandler handler containing snack bar resources
         * @param type id of the toast type
         */
        public ToastInfo(
                View parentView,
                SnackbarHandler snackbarHandler,
                int type
        ) {
            this.parentView = parentView;
            this.snackbarHandler = snackbarHandler;
        }

        public final View getParentView() {
            return this.parentView;
        }

        public final SnackbarHandler getSnackbarHandler() {
            return this.snackbarHandler;
        }
    }

    /**
     * @see [Handler]
     */
    private final static class ToastHandler extends WeakReferenceHandler<ToastFragment> {

        public ToastHandler(ToastFragment toastFragment) {
            super(toastFragment);
        }

        /**
         * Called when a message is received
         *
         * @param message contains message id that indicates what is to be done.
         * @param reference the referent object
         */
        @Override
        public void handleMessage(Message message, ToastFragment reference) {
            // Only message 2 is acted on. It reshows the current toast only while the fragment is
            // added, because makeSnackbar calls requireContext, which throws once the fragment is
            // detached.
            switch (message.what) {
                case 2:
                    if (reference.isAdded())
                        reference.reshowCurrentToast();
                    break;
            }
        }
    }

    public final ToastInfo getToast() {
        return toast;
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * @param parentView is the view reference used to display snack bar.
     * @param snackbarHandler contains the information to create snack bar.
     * @param type id of the toast type.
     */
    public final void showToast(
            View parentView,
            SnackbarHandler snackbarHandler,
            int type
    ) {
        displayToast(new ToastInfo(parentView, snackbarHandler, type));
    }

    /**
     * Displays the given toast and keeps it as the current one.
     *
     * @param toast contains the information to create snack bar.
     */
    private void displayToast(ToastInfo toast) {
        // The toast is stored before the snack bar is built. The action reads getToast() at click
        // time, so it always uses the latest toast rather than a captured one.
        this.toast = toast;
        // The current toast is indefinite, so it stays until another toast replaces it or it is
        // dismissed.
        snackbar = makeSnackbar(
                toast.getParentView(),
                toast.getSnackbarHandler(),
                BaseTransientBottomBar.LENGTH_INDEFINITE,
                (view) ->
                        getToast().getSnackbarHandler().onActionClick()
        );
    }

    /**
     * It basically reshows current toast, this is used when toasts are displayed on top of
     * other toasts.
     */
    public final void reshowCurrentToast() {
        // This does nothing when showToast has never run. Otherwise a new snack bar is built and
        // shown for the same toast info.
        Optional.ofNullable(toast)
                .ifPresent(item ->
                        displayToast(item)
                );
    }

    /**
     * Shows a toast for the duration returned by [SnackbarHandler.getDuration], after which
     * the current toast is shown again.
     *
     * @param parentView is the view reference used to display snack bar.
     * @param snackbarHandler contains the information to create snack bar.
     * @param type id of the toast type.
     */
    public final void showTimedToast(
            View parentView,
            SnackbarHandler snackbarHandler,
            int type
    ) {
        new ToastInfo(parentView, snackbarHandler, type);
        // The returned snack bar is not kept, so the current toast and its bar stay as they were
        // and can be reshown afterwards.
        makeSnackbar(
                parentView,
                snackbarHandler,
                snackbarHandler.getDuration(),
                (view) -> {
                    snackbarHandler.onActionClick();
                    // Pending message 2 is removed first so that clicking the action before the
                    // timeout does not show the current toast twice.
                    handler.removeMessages(2);
                    reshowCurrentToast();
                }
        );

        // The field is set only by displayToast, so a reshow is scheduled only once a regular
        // toast exists. The delay equals getDuration().
        if (snackbar != null) {
            handler.sendEmptyMessageDelayed(2, snackbarHandler.getDuration());
        }
    }

    /**
     * Creates and displays a snack bar.
     *
     * @param parentView is the view reference for displaying snack bar.
     * @param snackbarHandler containing snack bar info.
     * @param duration for which snack bar will be displayed.
     * @param clickAction on clicking the action present on snack bar.
     * @return created snack bar.
     */
    private Snackbar makeSnackbar(
            View parentView,
            SnackbarHandler snackbarHandler,
            int duration,
            View.OnClickListener clickAction
    ) {
        Snackbar snackbar = Snackbar.make(
                parentView,
                snackbarHandler.getDescriptionText(),
                duration
        );

        snackbar.setActionTextColor(ContextCompat.getColor(
                requireContext(),
                R.color.toast_bar_action_text_color
        ));

        // The handler is registered as the bar's callback, so it receives this bar's show and
        // dismiss events.
        snackbar.addCallback(snackbarHandler);

        // The action button is added only for a non-zero string resource and a handler that is not
        // NoAction. A resource id of 0 never names a resource.
        if (
            snackbarHandler.getActionTextRes() != 0 &&
            !(snackbarHandler instanceof SnackbarHandler.NoAction)
        ) {
            snackbar.setAction(snackbarHandler.getActionTextRes(), clickAction);
        }

        snackbar.setBackgroundTint(
            ContextCompat.getColor(requireContext(), snackbarHandler.getBackgroundColorRes())
        );

        // The text view lookup may return null, so styling is skipped rather than failing.
        TextView view = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        if (view != null) {
            // The description may wrap up to 10 lines.
            view.setMaxLines(10);
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.toast_bar_text_color));
        }

        // The bar is shown here, so every caller's snack bar appears as soon as it is made.
        snackbar.show();
        return snackbar;
    }

    @Override
    public View onCreateView(
        LayoutInflater layoutInflater,
        ViewGroup viewGroup,
        Bundle bundle
    ) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(
                R.layout.toasts_fragment,
                viewGroup,
                false
        );
    }

    public final void showDefaultToast(
        View parentView,
        SnackbarHandler toastHandler
    ) {
        showToast(parentView, toastHandler, R.id.snackbar_default_type);
    }

    public final void showDefaultTimedToast(
        View parentView,
        SnackbarHandler toastHandler
    ) {
        showTimedToast(parentView, toastHandler, R.id.snackbar_default_type);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied each time the view is destroyed.
        clearCache();
    }

    public void clearCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }
}
