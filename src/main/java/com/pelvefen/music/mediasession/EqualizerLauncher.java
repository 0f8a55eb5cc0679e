/*
 * Opens the system audio-effect control panel for the audio session from AudioSessionProvider, and
 * shows a toast instead when the provider returns -4 or no activity can handle the request.
 */
package com.pelvefen.music.mediasession;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.pelvefen.music.R;

public final class EqualizerLauncher {
   public static final EqualizerLauncher INSTANCE = new EqualizerLauncher();

   private EqualizerLauncher() {
   }

   public final void openEqualizer(Activity activity) {
      int audioSessionId = AudioSessionProvider.INSTANCE.getAudioSessionId();
      String toastMessage = null;
      int duration = 0;
      // The -4 case gets a long toast (duration 1 is Toast.LENGTH_LONG), while the
      // missing-equalizer case keeps 0, a short toast.
      if (audioSessionId == -4) {
         toastMessage = activity.getResources().getString(R.string.no_audio_ID);
         duration = 1;
      } else {
         try {
            Intent effects = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
            effects.putExtra("android.media.extra.AUDIO_SESSION", audioSessionId);
            // A content type of 0 is AudioEffect.CONTENT_TYPE_MUSIC.
            effects.putExtra("android.media.extra.CONTENT_TYPE", 0);
            activity.startActivityForResult(effects, 0);
            // Returning here skips the toast, which only the two failure paths reach.
            return;
         } catch (ActivityNotFoundException e) {
            toastMessage = activity.getResources().getString(R.string.no_equalizer);
         }
      }

      Toast.makeText(activity, toastMessage, duration).show();
   }
}
