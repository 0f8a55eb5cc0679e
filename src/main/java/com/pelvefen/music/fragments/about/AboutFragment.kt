/*
 * Wires the About screen's buttons to AboutClickListener objects that share this fragment and
 * differ only by an integer code. It also fills in the version text, hides one link button and
 * strikes through the link text. sendEmail opens a chooser for a prefilled mail message.
 */
package com.pelvefen.music.fragments.about

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.pelvefen.music.R
import unnamed.FragmentAboutBinding
import unnamed.AboutClickListener
import unnamed.MainContentFragment
import unnamed.NoOpClickListener
import unnamed.setupVersion

class AboutFragment : MainContentFragment<FragmentAboutBinding>(R.layout.bq) {

    /**
     * ACTION_SENDTO with a mailto URI offers only apps that handle mailto links; the address goes
     * both into the URI and into EXTRA_EMAIL.
     */
    fun sendEmail(email: String, subject: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", email, null)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen's layout (bq), bound as its binding by the base (binding it again maps no views).
        val binding = this.binding
        // Codes 0 to 9 are each used exactly once across these buttons, so a new button needs a
        // code the listener handles.
        binding.topSection.rateButton.setOnClickListener(AboutClickListener(this, 0))
        binding.shareButton.setOnClickListener(AboutClickListener(this, 2))
        binding.feedbackButton.setOnClickListener(AboutClickListener(this, 3))

        binding.topSection.privacyButton.setOnClickListener(AboutClickListener(this, 4))
        binding.topSection.termsButton.setOnClickListener(AboutClickListener(this, 5))

        setupVersion(binding.versionText, requireActivity(), null)

        // Inside apply, this is binding.links, so the fragment must be passed as
        // this@AboutFragment.
        binding.links.apply {
            githubButton.setOnClickListener(AboutClickListener(this@AboutFragment, 6))
            discordButton.setOnClickListener(AboutClickListener(this@AboutFragment, 7))
            xButton.setOnClickListener(AboutClickListener(this@AboutFragment, 8))
            webButton.setOnClickListener(AboutClickListener(this@AboutFragment, 9))
            donateButton.setOnClickListener(AboutClickListener(this@AboutFragment, 1))
            // The button stays in the layout but is hidden and given a listener that does nothing.
            hiddenButton.visibility = View.GONE
            hiddenButton.setOnClickListener(NoOpClickListener(0))
        }
        // The or keeps the existing paint flags and adds strike-through on top of them.
        binding.linkText.setPaintFlags(binding.linkText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
    }

}
