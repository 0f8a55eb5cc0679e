/*
 * Handles clicks on equalizer screen views, with one listener class serving several views. The
 * action code fixed at construction chooses what a click does. Action 0 and any unknown code open
 * an AutoEqPickerSheet, and 1 sends a back press through the activity's dispatcher. Action 2 opens
 * an external audio effect control panel for the current audio session, unless a setting or the
 * session id stops it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.pelvefen.music.App;
import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.fragments.equalizer.EqualizerFragment;

import app.codec.NPFog;

public final class EqualizerClickListener implements View.OnClickListener {
    /**
     * Chosen per view when the listener is built; only 1 and 2 behave differently from the picker
     * sheet.
     */
    public final int action;
    public final EqualizerFragment fragment;

    public EqualizerClickListener(EqualizerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final EqualizerFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                new AutoEqPickerSheet().show(fragment.getParentFragmentManager(), "AutoEqPickerSheet");
                break;
            case 1:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2: {
                final App app = App.instance;
                final MusicSettings settings = (MusicSettings) ViewHelpers.settings();
                // When getEqEnabled2() is true, no panel is opened and a snackbar with R.string.zd
                // is shown instead. This path casts the activity to MainActivity, so it must be
                // one.
                if (settings.getEqEnabled2()) {
                    ((MainActivity) fragment.requireActivity()).showSnackbar(new SnackbarMessage(null, fragment.getString(R.string.zd), 2500, 2));
                } else {
                    final FragmentActivity activity = fragment.requireActivity();
                    final EqualizerStateKey key = EqualizerState.stateKey;
                    final int audioSessionId = ((Number) key.getAudioSessionId().getValue()).intValue();
                    // A session id of -4 stops here with a long toast, and no intent is sent.
                    if (audioSessionId == -4) {
                        Toast.makeText(activity, activity.getResources().getString(NPFog.d(2132018919)), Toast.LENGTH_LONG).show();
                        break;
                    }
                    try {
                        // These are the standard AudioEffect control-panel action and extras.
                        // When no app handles the intent, ActivityNotFoundException is caught and
                        // a short toast is shown.
                        final Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                        intent.putExtra("android.media.extra.AUDIO_SESSION", audioSessionId);
                        intent.putExtra("android.media.extra.CONTENT_TYPE", AudioEffect.CONTENT_TYPE_MUSIC);
                        // Uses request code 0, and the result goes to the activity, not to this
                        // listener.
                        activity.startActivityForResult(intent, 0);
                        break;
                    }
                    catch (final ActivityNotFoundException ex) {
                        Toast.makeText(activity, activity.getResources().getString(NPFog.d(2132018922)), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            }
            default:
                new AutoEqPickerSheet().show(fragment.getParentFragmentManager(), "AutoEqPickerSheet");
                break;
        }
    }
}
