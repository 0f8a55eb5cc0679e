package unnamed

import com.pelvefen.music.models.NowPlayingTheme

/** A view that shows a song's lyrics in the player, in the player theme's style and text colour. */
interface LyricsRenderer {
    /** A text colour that replaces the theme's; null for the theme's. */
    var textTintOverride: Int?

    /** The player draws white text over the song's colours. */
    var whiteTheme: Boolean

    var nowPlayingTheme: NowPlayingTheme

    var lyrics: Lyrics?
}
