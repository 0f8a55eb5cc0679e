/*
 * Thin static wrappers around platform calls: opening a content URI read-only through MediaStore,
 * reading a device's speaker channel mask and a spatializer's channel masks, and loading and
 * querying the media flag package. AudioFlagCache keeps the loaded package as an Object and uses
 * castToFlags to read it back.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.AudioDeviceInfo;
import android.media.Spatializer;
import android.net.Uri;
import android.os.flagging.AconfigPackage;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.util.List;

public abstract class AudioFlagUtils 
{
    public static AssetFileDescriptor openAudioFile(ContentResolver cr, Uri uri) throws FileNotFoundException
	{ 
		return MediaStore.openAssetFileDescriptor(cr, uri, "r", null); 
	}
    public static int getSpeakerChannelMask(AudioDeviceInfo device) { return device.getSpeakerLayoutChannelMask(); }
    public static List getSpatializedChannelMasks(Spatializer spatialize) { return spatialize.getSpatializedChannelMasks(); }
    public static AconfigPackage castToFlags(Object o) { return (android.os.flagging.AconfigPackage) o; }
    public static AconfigPackage loadMediaFlags() { return AconfigPackage.load("com.android.media.flags"); }
    /**
     * A flag absent from the package reads as false through the default argument.
     */
    public static boolean isSuggestedDeviceApiEnabled(AconfigPackage flags) { return flags.getBooleanFlagValue("enable_suggested_device_api", false); }
}
