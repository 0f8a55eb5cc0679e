package unnamed

import android.net.Uri
import com.pelvefen.music.models.Song

/** Songs to delete from the device, with the document URIs of their files where the user picked them. */
data class DeleteRequest(val songs: List<Song>, val safUris: List<Uri?>?)
