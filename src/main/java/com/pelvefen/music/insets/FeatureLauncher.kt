package com.pelvefen.music.insets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.pelvefen.music.R

/** The older about and donate screens' helpers: a feature request, and what a donation is for. */
object FeatureLauncher {
    /** Opens a mail to support asking for a feature, through the user's chosen mail app. */
    fun launch(activity: Activity) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.about_feature))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.about_feature)))
    }

    /** Tells what a donation is for. */
    fun showDonateInfo(activity: Activity) {
        AlertDialog.Builder(activity).setTitle(R.string.about_donate).setMessage(R.string.donate_info)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
