package unnamed;

import android.os.Parcelable;

/** A folder of the folder browser: a name and a description, shown by its name in the item menu. */
public abstract class BaseFolder implements Parcelable, TitledItem {

    public BaseFolder(String name, String description) {
    }

    public abstract String getName();

    public abstract String getDescription();

    @Override
    public String displayTitle() {
        return getName();
    }
}
