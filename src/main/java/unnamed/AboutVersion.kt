package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import com.pelvefen.music.R

/** Fills the version line ("Version 1.0 (1)") from the installed package; onClick, if given, handles its taps. */
fun setupVersion(view: TextView, activity: Activity, onClick: View.OnClickListener?) {
    val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
    view.text = activity.getString(R.string.about_version, info.versionName, PackageInfoCompat.getLongVersionCode(info).toInt())
    if (onClick != null) {
        view.setOnClickListener(onClick)
    }
}
