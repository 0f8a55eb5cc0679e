package unnamed;

import android.text.Spanned;
import android.view.View;
import androidx.core.text.HtmlCompat;
import com.google.android.material.color.MaterialColors;

/** Small checks and look-ups shared by Java callers (kotlin.jvm.internal.Intrinsics-like). */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static int resolveColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }
}
