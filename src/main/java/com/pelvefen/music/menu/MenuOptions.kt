package com.pelvefen.music.menu

import com.pelvefen.music.R

/**
 * The rows of the older bottom-sheet menu (BottomSheetMenuActivity) for each kind of item: the
 * actions its result handlers (MenuClickHandler, PlaybackActions, PlaylistFragment) carry out,
 * in groups parted by dividers.
 */
object MenuOptions {
    private fun row(id: Int, title: Int, icon: Int) = MenuItem2(id, icon, title, false)
    private fun divider() = DividerItem(0)
    private fun playNext() = row(R.id.play_next, R.string.menu_play_next, R.drawable.menu_ic_play_next)
    private fun addToQueue() = row(R.id.add_to_playing_queue, R.string.menu_add_to_queue, R.drawable.menu_ic_queue)
    private fun addToPlaylist() = row(R.id.add_to_playlist, R.string.menu_add_to_playlist, R.drawable.menu_ic_playlist)
    private fun favorite() = row(R.id.add_to_favorite, R.string.menu_favorite, R.drawable.menu_ic_favorite)
    private fun goToAlbum() = row(R.id.go_to_album, R.string.menu_go_to_album, R.drawable.menu_ic_album)
    private fun goToArtist() = row(R.id.go_to_artist, R.string.menu_go_to_artist, R.drawable.menu_ic_artist)
    private fun goToAlbumArtist() = row(R.id.go_to_album_artist, R.string.menu_go_to_album_artist, R.drawable.menu_ic_artist)
    private fun tagEditor() = row(R.id.tag_editor, R.string.menu_tag_editor, R.drawable.menu_ic_edit)
    private fun lyrics() = row(R.id.edit_lyrics, R.string.menu_lyrics, R.drawable.menu_ic_lyrics)
    private fun details() = row(R.id.details, R.string.menu_details, R.drawable.menu_ic_details)
    private fun share() = row(R.id.share, R.string.menu_share, R.drawable.menu_ic_share)
    private fun delete() = row(R.id.delete_from_device, R.string.menu_delete, R.drawable.menu_ic_delete)

    fun songOptions(): Array<Any?> = arrayOf(
        playNext(), addToQueue(), addToPlaylist(), favorite(), divider(),
        goToAlbum(), goToArtist(), goToAlbumArtist(), divider(),
        tagEditor(), lyrics(), details(), share(), divider(), delete(),
    )

    fun albumOptions(): Array<Any?> = arrayOf(
        playNext(), addToQueue(), addToPlaylist(), divider(), goToArtist(), tagEditor(), divider(), delete(),
    )

    fun artistOptions(): Array<Any?> = arrayOf(playNext(), addToQueue(), addToPlaylist(), divider(), delete())

    fun playlistOptions(): Array<Any?> = arrayOf(
        playNext(), addToQueue(), addToPlaylist(), divider(),
        row(R.id.rename, R.string.menu_rename, R.drawable.menu_ic_edit),
        row(R.id.save_as_file, R.string.save_as_file, R.drawable.menu_ic_share),
        row(R.id.delete_playlist, R.string.menu_delete_playlist, R.drawable.menu_ic_delete),
    )

    fun queueSongOptions(): Array<Any?> = arrayOf(
        addToPlaylist(), favorite(), divider(), goToAlbum(), goToArtist(), divider(),
        tagEditor(), lyrics(), details(), share(),
    )

    fun fileOptions(): Array<Any?> = arrayOf(
        playNext(), addToQueue(), addToPlaylist(), divider(),
        row(R.id.blacklist, R.string.menu_blacklist, R.drawable.menu_ic_blacklist),
    )
}
