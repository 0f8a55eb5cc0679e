package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.list.OpenMode;

import androidx.navigation.NavDirections;

/**
 * Directions to the song list screen (destination RecentSongs) for one open mode.
 */
public final class RecentSongsDirections implements NavDirections {
    public final OpenMode openMode;

    public RecentSongsDirections(OpenMode openMode) {
        this.openMode = openMode;
    }

    @Override
    public int getActionId() {
        return R.id.RecentSongs;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("openMode", (Parcelable) this.openMode);
        return bundle;
    }
}
