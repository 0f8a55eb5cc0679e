package unnamed

import android.os.Bundle
import com.pelvefen.music.models.tag.TagField

/** Tag-field maps carried in fragment arguments: each field's value under the field's name. */
object UriBuilderHelper {
    @JvmStatic
    fun toFieldMap(bundle: Bundle?): Map<TagField, String> {
        if (bundle == null) return emptyMap()
        val map = LinkedHashMap<TagField, String>()
        for (field in TagField.entries) {
            bundle.getString(field.name)?.let { map[field] = it }
        }
        return map
    }

    @JvmStatic
    fun toBundle(fields: Map<TagField, String?>): Bundle = Bundle().apply {
        fields.forEach { (field, value) -> putString(field.name, value) }
    }
}
