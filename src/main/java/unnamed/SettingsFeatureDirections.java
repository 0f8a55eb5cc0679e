package unnamed;

import android.os.Bundle;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Feature;

import androidx.navigation.NavDirections;

/**
 * Directions to one settings page (destination SettingsFeature), with the icon to show for it.
 */
public final class SettingsFeatureDirections implements NavDirections {
    public final Feature feature;
    private String iconResName;

    public SettingsFeatureDirections(Feature feature) {
        this.feature = feature;
    }

    public void setIconResName(String iconResName) {
        this.iconResName = iconResName;
    }

    @Override
    public int getActionId() {
        return R.id.SettingsFeature;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feature", this.feature);
        bundle.putString("iconResName", this.iconResName);
        return bundle;
    }
}
