package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.list.AlbumsOpenMode;

import androidx.navigation.NavDirections;

/**
 * Directions to the album grid screen (destination Albums) for one open mode.
 */
public final class AlbumsDirections implements NavDirections {
    public final AlbumsOpenMode openMode;

    public AlbumsDirections(AlbumsOpenMode openMode) {
        this.openMode = openMode;
    }

    @Override
    public int getActionId() {
        return R.id.Albums;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("openMode", (Parcelable) this.openMode);
        return bundle;
    }
}
