package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.OdometerTextView;

// Binding for layout sleep_timer_sheet: the dial that picks the minutes, the rolling figure and
// unit over it, when the timer would stop, the preset chips, and the finish-song and fade rows.
public final class SleepTimerSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepTimerDial dial;

  @NonNull
  public final OdometerTextView dialHero;

  @NonNull
  public final TextView dialUnit;

  @NonNull
  public final TextView stopsAt;

  @NonNull
  public final FlexboxLayout presetFlex;

  @NonNull
  public final View finishSongRow;

  @NonNull
  public final MaterialSwitch finishSongSwitch;

  @NonNull
  public final View fadeRow;

  @NonNull
  public final MaterialSwitch fadeSwitch;

  private SleepTimerSheetBinding(@NonNull LinearLayout rootView, @NonNull SleepTimerDial dial,
      @NonNull OdometerTextView dialHero, @NonNull TextView dialUnit, @NonNull TextView stopsAt,
      @NonNull FlexboxLayout presetFlex, @NonNull View finishSongRow,
      @NonNull MaterialSwitch finishSongSwitch, @NonNull View fadeRow,
      @NonNull MaterialSwitch fadeSwitch) {
    this.rootView = rootView;
    this.dial = dial;
    this.dialHero = dialHero;
    this.dialUnit = dialUnit;
    this.stopsAt = stopsAt;
    this.presetFlex = presetFlex;
    this.finishSongRow = finishSongRow;
    this.finishSongSwitch = finishSongSwitch;
    this.fadeRow = fadeRow;
    this.fadeSwitch = fadeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTimerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_timer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTimerSheetBinding bind(@NonNull View rootView) {
    int id = R.id.dial;
    SleepTimerDial dial = ViewBindings.findChildViewById(rootView, id);
    OdometerTextView dialHero = ViewBindings.findChildViewById(rootView, R.id.dial_hero);
    TextView dialUnit = ViewBindings.findChildViewById(rootView, R.id.dial_unit);
    TextView stopsAt = ViewBindings.findChildViewById(rootView, R.id.stops_at);
    FlexboxLayout presetFlex = ViewBindings.findChildViewById(rootView, R.id.preset_flex);
    View finishSongRow = ViewBindings.findChildViewById(rootView, R.id.finish_song_row);
    MaterialSwitch finishSongSwitch = ViewBindings.findChildViewById(rootView, R.id.finish_song_switch);
    View fadeRow = ViewBindings.findChildViewById(rootView, R.id.fade_row);
    MaterialSwitch fadeSwitch = ViewBindings.findChildViewById(rootView, R.id.fade_switch);
    if (dial == null || dialHero == null || dialUnit == null || stopsAt == null || presetFlex == null
        || finishSongRow == null || finishSongSwitch == null || fadeRow == null || fadeSwitch == null) {
      throw new NullPointerException("Missing required view in ".concat(rootView.getResources().getResourceName(R.layout.sleep_timer_sheet)));
    }
    return new SleepTimerSheetBinding((LinearLayout) rootView, dial, dialHero, dialUnit, stopsAt,
        presetFlex, finishSongRow, finishSongSwitch, fadeRow, fadeSwitch);
  }
}
