package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The cast sheet: the device picker, or the controller of the connected device (AudioCompatUtils.showCastSheet).
 * Session changes reach it through TypedHolder's session listener. */
public class CastDevicePickerFragment extends BottomSheetDialogFragment {
    public SheetMode mode = SheetMode.PICKER;
    public String searchQuery;
    public Animator animator;
    public SessionManagerListener<Session> sessionListener;
    private CastSheetBinding binding;

    public CastSheetBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new CastSheetBinding(inflater.getContext());
        return binding.root;
    }

    /** The sheet opens on the current session: its device's name and volume, or none. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTitle(this);
        updateVolumeUi();
    }

    private static CastSession currentSession() {
        CastContext castContext = CastContext.getSharedInstance();
        if (castContext == null) {
            return null;
        }
        return castContext.getSessionManager().getCurrentCastSession();
    }

    /** Shows the connected device's name, or nothing when no device is connected. */
    public static void refreshTitle(CastDevicePickerFragment fragment) {
        if (fragment.binding == null) {
            return;
        }
        CastSession session = currentSession();
        CastDevice device = session != null ? session.getCastDevice() : null;
        fragment.binding.title.setText(device != null ? device.getFriendlyName() : "");
    }

    public void unregisterSessionListener() {
        CastContext castContext = CastContext.getSharedInstance();
        if (castContext != null && sessionListener != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, Session.class);
        }
        sessionListener = null;
    }

    /** The volume bar follows the session's volume and is usable only in controller mode. */
    public void updateVolumeUi() {
        if (binding == null) {
            return;
        }
        CastSession session = currentSession();
        binding.volume.setEnabled(mode == SheetMode.CONTROLLER && session != null);
        binding.volume.setProgress(session != null ? (int) Math.round(session.getVolume() * 100) : 0);
    }

    public void setControllerVisible(boolean visible, boolean animate) {
        if (binding == null) {
            return;
        }
        View controller = binding.volume;
        float target = visible ? 1.0f : 0.0f;
        if (animate) {
            ObjectAnimator fade = ObjectAnimator.ofFloat(controller, View.ALPHA, target);
            animator = fade;
            fade.start();
        } else {
            controller.setAlpha(target);
        }
    }

    public void refreshLayout() {
        if (binding != null) {
            binding.root.requestLayout();
        }
    }
}
