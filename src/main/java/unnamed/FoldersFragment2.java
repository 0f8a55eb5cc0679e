package unnamed;

import android.os.Bundle;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.folders.FoldersOpenMode;

import androidx.navigation.NavDirections;

/**
 * Directions to the folders screen (destination FoldersFragment2): the folder to open (by its
 * uuid, none for the roots) and the mode it opens in.
 */
public final class FoldersFragment2 implements NavDirections {
    private String uuid;
    private FoldersOpenMode openMode = FoldersOpenMode.NORMAL;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOpenMode(FoldersOpenMode openMode) {
        this.openMode = openMode;
    }

    @Override
    public int getActionId() {
        return R.id.FoldersFragment2;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", this.uuid);
        bundle.putSerializable("openMode", this.openMode);
        return bundle;
    }
}
