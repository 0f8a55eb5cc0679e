package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.pelvefen.music.fragments.list.AlbumsOpenMode
import com.pelvefen.music.fragments.list.OpenMode

// The song-list screen's modes (MainNavigator.openWithOptions), and the album grid's "all albums".

object LastAddedOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<LastAddedOpenMode>(it) }
}

object MostPlayedOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<MostPlayedOpenMode>(it) }
}

object FavoritesOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<FavoritesOpenMode>(it) }
}

object HistoryOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<HistoryOpenMode>(it) }
}

object ForYouNowOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<ForYouNowOpenMode>(it) }
}

object RediscoverOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<RediscoverOpenMode>(it) }
}

object TimeOfDayMixOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<TimeOfDayMixOpenMode>(it) }
}

object OnRepeatSongsOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<OnRepeatSongsOpenMode>(it) }
}

object TopSongsOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<TopSongsOpenMode>(it) }
}

object ForgottenSongsOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<ForgottenSongsOpenMode>(it) }
}

object HiddenGemsOpenMode : OpenMode() {
    @JvmField val CREATOR = SingletonCreator(this) { arrayOfNulls<HiddenGemsOpenMode>(it) }
}

/** One of the daily mixes, by its index. */
class DailyMixOpenMode(val index: Int) : OpenMode() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
    }

    override fun equals(other: Any?): Boolean = other is DailyMixOpenMode && other.index == index

    override fun hashCode(): Int = index

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyMixOpenMode> {
            override fun createFromParcel(source: Parcel) = DailyMixOpenMode(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<DailyMixOpenMode>(size)
        }
    }
}

/** The songs of one genre, album or artist, by name. */
class GenreOpenMode(val name: String) : OpenMode() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenreOpenMode> {
            override fun createFromParcel(source: Parcel) = GenreOpenMode(source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<GenreOpenMode>(size)
        }
    }
}

class AlbumOpenMode(val name: String) : OpenMode() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumOpenMode> {
            override fun createFromParcel(source: Parcel) = AlbumOpenMode(source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<AlbumOpenMode>(size)
        }
    }
}

/** The songs of an artist, or of one of its albums when album is given. */
class ArtistOpenMode(val name: String, val album: String = "") : OpenMode() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(album)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistOpenMode> {
            override fun createFromParcel(source: Parcel) =
                ArtistOpenMode(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<ArtistOpenMode>(size)
        }
    }
}

/** The album grid with every album (the Albums tab); it opens as a root screen. */
object AnalyticsServiceHolder : AlbumsOpenMode() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AnalyticsServiceHolder> {
        override fun createFromParcel(source: Parcel) = AnalyticsServiceHolder

        override fun newArray(size: Int) = arrayOfNulls<AnalyticsServiceHolder>(size)
    }
}
