package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelvefen.music.widget.BigBipolarSlider;

/**
 * Views of the speed and pitch sheet (R.layout.bk) that SpeedPitchSheet binds.
 */
public final class SpeedPitchBinding implements SheetBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout lockPitchRow;
    @NonNull
    public final MaterialSwitch lockPitchSwitch;
    @NonNull
    public final BigBipolarSlider pitchSlider;
    @NonNull
    public final TextView pitchText;
    @NonNull
    public final LinearLayout presetRow;
    @NonNull
    public final BigBipolarSlider speedSlider;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final ConstraintLayout summaryPitchTile;
    @NonNull
    public final TextView summaryPitchValue;
    @NonNull
    public final ConstraintLayout summarySpeedTile;
    @NonNull
    public final TextView summarySpeedValue;

    public SpeedPitchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout lockPitchRow,
            @NonNull MaterialSwitch lockPitchSwitch, @NonNull BigBipolarSlider pitchSlider,
            @NonNull TextView pitchText, @NonNull LinearLayout presetRow, @NonNull BigBipolarSlider speedSlider,
            @NonNull TextView speedText, @NonNull ConstraintLayout summaryPitchTile,
            @NonNull TextView summaryPitchValue, @NonNull ConstraintLayout summarySpeedTile,
            @NonNull TextView summarySpeedValue) {
        this.rootView = rootView;
        this.lockPitchRow = lockPitchRow;
        this.lockPitchSwitch = lockPitchSwitch;
        this.pitchSlider = pitchSlider;
        this.pitchText = pitchText;
        this.presetRow = presetRow;
        this.speedSlider = speedSlider;
        this.speedText = speedText;
        this.summaryPitchTile = summaryPitchTile;
        this.summaryPitchValue = summaryPitchValue;
        this.summarySpeedTile = summarySpeedTile;
        this.summarySpeedValue = summarySpeedValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
