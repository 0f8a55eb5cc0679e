package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/**
 * Loads the emoji font named by a FontRequest from its provider (DispatchRunnable case 1 does the
 * loading on a background thread and hands the result to callback).
 */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public final FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper;
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public FontMetadataLoader(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.fontProviderHelper = fontProviderHelper;
    }

    // The first font of the provider's answer; a failed query or an empty answer throws.
    public FontsContractCompat.FontInfo fetchFonts() {
        try {
            FontsContractCompat.FontFamilyResult result = this.fontProviderHelper.fetchFonts(this.context, this.request);
            if (result.getStatusCode() != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
    }

    // Drops the callback so a finished load reports only once.
    public void cleanUp() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }
}
