package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** A licence of aboutlibraries.json, by the hash its libraries name it by. */
data class License(val name: String, val url: String?, val hash: String)

/** A library of aboutlibraries.json with its licences. */
data class LibraryItem(val name: String, val version: String?, val licenses: List<License>, val url: String?)

/** The libraries and licences read from aboutlibraries.json. */
class LibraryData(val libraries: List<LibraryItem>, val licenses: Set<License>)

/** Reads the aboutlibraries.json format: a "licenses" object by hash and a "libraries" array. */
object LicenseParser {
    @JvmStatic
    fun parseLicenses(json: JSONObject): List<License> = json.keys().asSequence().map { key ->
        val license = json.getJSONObject(key)
        License(license.optString("name", key), license.optString("url").ifEmpty { null }, license.optString("hash", key))
    }.toList()

    @JvmStatic
    fun parseLibraries(json: JSONArray, licensesByHash: Map<String, License>): List<LibraryItem> =
        (0 until json.length()).map { index ->
            val library = json.getJSONObject(index)
            val ids = library.optJSONArray("licenses")
            val licenses = if (ids == null) emptyList() else (0 until ids.length()).mapNotNull { licensesByHash[ids.getString(it)] }
            LibraryItem(
                library.optString("name", library.optString("uniqueId")),
                library.optString("artifactVersion").ifEmpty { null },
                licenses,
                library.optString("website").ifEmpty { null },
            )
        }
}
