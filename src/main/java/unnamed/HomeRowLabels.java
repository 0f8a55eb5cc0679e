package unnamed;

import com.pelvefen.music.R;
import com.pelvefen.music.models.HomeItems;

import java.util.Locale;

/** The title and icon a home row shows in the home-rows dialog. */
public final class HomeRowLabels {
    private HomeRowLabels() {
    }

    /** The entry's name as words: SMART_PLAYLISTS gives "Smart playlists". */
    public static String getTitle(HomeItems item) {
        String words = item.name().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** Every home row shows the same placeholder icon. */
    public static int getIconRes(HomeItems item) {
        return R.drawable.home_row_icon;
    }
}
