package unnamed

import android.Manifest
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Process
import android.util.Base64
import android.util.Log
import com.pelvefen.music.service.MusicService
import org.xmlpull.v1.XmlPullParser
import java.security.MessageDigest

/**
 * Decides which media-browser clients may browse the service: the app itself, the system, apps
 * signed with the platform key or holding MEDIA_CONTENT_CONTROL, and the callers listed with
 * their signing certificate in the allowed-callers XML. Answers are cached per uid and package.
 */
class ServiceBackedRoot(private val service: MusicService) {
    private val allowedCallers: Map<String, AllowedCaller> by lazy {
        @Suppress("UNCHECKED_CAST")
        ContextValueSupplier(this, service).invoke() as Map<String, AllowedCaller>
    }

    private val platformSignature: String? by lazy { signatureOf(packageInfo("android")) }

    private val cache = HashMap<Pair<Int, String>, Boolean>()

    fun isKnownCaller(callingUid: Int, callingPackage: String): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true
        }
        val key = Pair(callingUid, callingPackage)
        synchronized(cache) { cache[key] }?.let { return it }
        val info = packageInfo(callingPackage)
        // A package name that does not belong to the calling uid is never trusted.
        val known =
            if (info?.applicationInfo?.uid != callingUid) {
                false
            } else {
                val signature = signatureOf(info)
                (signature != null && allowedCallers[callingPackage]?.signatures?.contains(signature) == true) ||
                    (signature != null && signature == platformSignature) ||
                    holdsMediaControl(info)
            }
        if (!known) {
            Log.i("PackageValidator", "Unknown caller $callingPackage ($callingUid)")
        }
        synchronized(cache) { cache[key] = known }
        return known
    }

    private fun packageInfo(packageName: String): PackageInfo? =
        try {
            service.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_PERMISSIONS,
            )
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    private fun holdsMediaControl(info: PackageInfo): Boolean {
        val permissions = info.requestedPermissions ?: return false
        val flags = info.requestedPermissionsFlags ?: return false
        val index = permissions.indexOf(Manifest.permission.MEDIA_CONTENT_CONTROL)
        return index >= 0 && flags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0
    }

    companion object {
        /**
         * The SHA-256 digest of the package's first signing certificate.
         */
        private fun signatureOf(info: PackageInfo?): String? {
            val signers = info?.signingInfo?.apkContentsSigners ?: return null
            val first = signers.firstOrNull() ?: return null
            return sha256(first.toByteArray())
        }

        private fun sha256(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

        /**
         * Reads <signing_certificate name="" package="">base64 certificate</signing_certificate>.
         */
        @JvmStatic
        fun readSigningCertificate(parser: XmlPullParser): AllowedCaller {
            val name = parser.getAttributeValue(null, "name") ?: ""
            val packageName = parser.getAttributeValue(null, "package") ?: ""
            val certificate = parser.nextText().replace(Regex("\\s"), "")
            val signatures = HashSet<String>()
            signatures.add(sha256(Base64.decode(certificate, Base64.DEFAULT)))
            return AllowedCaller(name, packageName, signatures)
        }

        /**
         * Reads <signature name="" package=""><key>sha-256 hex</key>...</signature>; colons and
         * case in the keys do not matter.
         */
        @JvmStatic
        fun readSignature(parser: XmlPullParser): AllowedCaller {
            val name = parser.getAttributeValue(null, "name") ?: ""
            val packageName = parser.getAttributeValue(null, "package") ?: ""
            val signatures = HashSet<String>()
            var event = parser.next()
            while (event != XmlPullParser.END_TAG || parser.name != "signature") {
                if (event == XmlPullParser.START_TAG && parser.name == "key") {
                    signatures.add(parser.nextText().replace(":", "").trim().lowercase())
                }
                event = parser.next()
            }
            return AllowedCaller(name, packageName, signatures)
        }
    }
}
