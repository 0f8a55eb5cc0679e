package unnamed

import com.pelvefen.music.R

/**
 * The rows of the item menu for each kind of item: action rows (PinItem) in groups parted by
 * separators (ItemBinder). Each read gives new rows, so a menu's pin state stays its own.
 */
object MenuRows {
    private fun playNext() = PinItem(R.id.play_next, R.string.menu_play_next, R.drawable.menu_ic_play_next)
    private fun addToQueue() = PinItem(R.id.add_to_queue, R.string.menu_add_to_queue, R.drawable.menu_ic_queue)
    private fun addToPlaylist() = PinItem(R.id.add_to_playlist, R.string.menu_add_to_playlist, R.drawable.menu_ic_playlist)
    private fun favorite() = PinItem(R.id.favorite, R.string.menu_favorite, R.drawable.menu_ic_favorite)
    private fun goToAlbum() = PinItem(R.id.go_to_album, R.string.menu_go_to_album, R.drawable.menu_ic_album)
    private fun goToArtist() = PinItem(R.id.go_to_artist, R.string.menu_go_to_artist, R.drawable.menu_ic_artist)
    private fun tagEditor() = PinItem(R.id.tag_editor, R.string.menu_tag_editor, R.drawable.menu_ic_edit)
    private fun lyrics() = PinItem(R.id.lyrics, R.string.menu_lyrics, R.drawable.menu_ic_lyrics)
    private fun details() = PinItem(R.id.details, R.string.menu_details, R.drawable.menu_ic_details)
    private fun share() = PinItem(R.id.share, R.string.menu_share, R.drawable.menu_ic_share)
    private fun pin() = PinItem(R.id.pin, R.string.menu_pin, R.drawable.menu_ic_pin)
    private fun blacklist() = PinItem(R.id.blacklist, R.string.menu_blacklist, R.drawable.menu_ic_blacklist)
    private fun delete() = PinItem(R.id.delete, R.string.menu_delete, R.drawable.menu_ic_delete)

    val songActions: List<Any>
        get() = listOf(
            playNext(), addToQueue(), addToPlaylist(), favorite(), ItemBinder(),
            goToAlbum(), goToArtist(), ItemBinder(),
            tagEditor(), lyrics(), details(), share(), ItemBinder(),
            pin(), blacklist(), delete(),
        )

    val albumActions: List<Any>
        get() = listOf(playNext(), addToQueue(), addToPlaylist(), ItemBinder(), goToArtist(), tagEditor(), ItemBinder(), pin(), delete())

    val artistActions: List<Any>
        get() = listOf(playNext(), addToQueue(), addToPlaylist(), ItemBinder(), pin())

    val genreActions: List<Any>
        get() = listOf(playNext(), addToQueue(), addToPlaylist())

    val genreHolderActions: List<Any>
        get() = listOf(playNext(), addToQueue(), addToPlaylist())

    val currentSongActions: List<Any>
        get() = listOf(
            addToPlaylist(), favorite(), ItemBinder(),
            goToAlbum(), goToArtist(), ItemBinder(),
            tagEditor(), lyrics(), details(), share(),
        )

    val otherActions: List<Any>
        get() = listOf(playNext(), addToQueue(), addToPlaylist(), ItemBinder(), blacklist())
}
