/*
 * Dialog that lists donation tiers on a support page and switches to a success page once a
 * purchase of a listed product succeeds. onViewCreated sets everything up in one pass: glow
 * backgrounds, the tinted hero text, click listeners that pass taps to DonateViewModel, and then
 * the observers. A Buy event from the view model starts the store purchase flow through
 * billingConfig. Purchase results coming back from BillingDataSource then either swap the pages or
 * show an error toast. billingConfig is lateinit, so it must be assigned before onViewCreated
 * runs, or reading it throws.
 */
package com.pelvefen.music.dialogs.bottomsheet.donate

import android.animation.Animator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.color.MaterialColors
import com.pelvefen.music.R
import com.pelvefen.music.widget.OutlineClipConstraintLayout
import app.codec.NPFog
import com.pelvefen.music.billing.BillingDataSource
import unnamed.DonateHelper
import unnamed.BillingStatus
import unnamed.DonateBinding
import unnamed.DonateEvent
import unnamed.DonateOptions
import unnamed.DonateViewModel
import unnamed.HiltDonateDialog
import unnamed.DonateTierBinding
import unnamed.ProductSource
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.RoundedJumboRowView
import androidx.viewbinding.ViewBinding
import unnamed.createRadialGlow

class DonateDialog : HiltDonateDialog<DonateBinding, ViewBinding>() {

    val viewModel by viewModels<DonateViewModel>()

    lateinit var billingConfig: DonateHelper

    private val optionViewHolders = linkedMapOf<String, DonateTierBinding>()
    private val runningAnimators = mutableListOf<Animator>()

    override fun getTheme() = R.style.nl
    /**
     * Passing false means the root is not attached to container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout) =
        DonateBinding.inflate(inflater, container, false)

    /** Tints the first occurrence of [word] inside [text] with the primary color. */
    fun highlight(text: String, word: String): CharSequence {
        // Only the first match is tinted. For text "abc word" and word "word", start is 4 and the
        // span covers 4 up to 8, exclusive.
        val start = text.indexOf(word)
        if (start < 0) {
            return text
        }
        // requireView makes this usable only while the view exists, so it is called from
        // onViewCreated.
        val color = MaterialColors.getColor(requireView(), R.attr.colorPrimary)
        val spannable = SpannableString(text)
        // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of the word out of the
        // tint.
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            word.length + start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Clearing after cancelling keeps already-finished animators out of any later cancel pass.
     */
    fun cancelRunningAnimators() {
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
    }

    /** Fades out the visible page (support or success) before handing over to the other one. */
    fun swapMainToState(showSuccess: Boolean, onSwapped: (() -> Unit)?) {
        val success = binding.success.root
        val support = binding.support.root
        // Whichever page is not the target fades out, so calling this with showSuccess=false from
        // the success page brings back the support page.
        val outgoing = if (showSuccess) support else success
        val incoming = if (showSuccess) success else support
        outgoing.animate().alpha(0f).setDuration(140L).withEndAction {
            outgoing.visibility = View.GONE
            // Alpha is zeroed before the page becomes visible, so it does not show at full opacity
            // for a frame before its fade-in.
            incoming.alpha = 0f
            incoming.visibility = View.VISIBLE
            incoming.animate().alpha(1f).setDuration(140L).start()
            // The callback runs when the fade-in starts, about 140 ms after the call, not when the
            // fade-in ends at about 280 ms.
            onSwapped?.invoke()
        }.start()
    }

    /** Maps a donation option id to its card in the support grid. */
    fun tierViewFor(id: String): DonateTierBinding? {
        val support = binding.support
        // Ids outside these four return null, and the setup loop in onViewCreated then skips that
        // option.
        return when (id) {
            "love" -> support.cardLove
            "meal" -> support.cardMeal
            "movie" -> support.cardMovie
            "pizza" -> support.cardPizza
            else -> null
        }
    }

    override fun onDestroyView() {
        // Animators are cancelled while the views they touch still exist, before the base class
        // tears the view down.
        cancelRunningAnimators()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // The 0 default is used if the theme lacks the attribute, and it flows into all four glow
        // backgrounds.
        val primary = MaterialColors.getColor(context, R.attr.colorPrimary, 0)
        val tertiary = MaterialColors.getColor(context, R.attr.ie, 0)


        // ── Wash backdrops ──────────────────────────────────────────────────
        binding.support.heroWashPrimary.background = createRadialGlow(
            context, primary, maxAlpha = 0.22f,
            radiusDp = 220f, centerXFrac = 0.16f, centerYFrac = 0.92f
        )
        binding.support.heroWashTertiary.background = createRadialGlow(
            context, tertiary, maxAlpha = 0.18f,
            radiusDp = 200f, centerXFrac = 0.9f, centerYFrac = 0.12f
        )
        binding.success.washPrimary.background = createRadialGlow(
            context, primary, maxAlpha = 0.22f,
            radiusDp = 240f, centerXFrac = 0.5f, centerYFrac = 0.26f
        )
        binding.success.washTertiary.background = createRadialGlow(
            context, tertiary, maxAlpha = 0.16f,
            radiusDp = 220f, centerXFrac = 0.5f, centerYFrac = 1f
        )


        // ── Hero wordmark with highlighted word ─────────────────────────────
        val highlightWord = getString(NPFog.d(R.string.zh))
        binding.support.heroWordmark.text =
            highlight(getString(R.string.fv, highlightWord), highlightWord)

        // ── Option tier views ──────────────────────────────────────────────
        binding.support.rateBanner.setOnClickListener { viewModel.onRateBannerClick(false) }
        RoundedJumboRowView(binding.support.rateBanner)

        binding.support.featuredCard.setOnClickListener { viewModel.onFeaturedTierClick() }
        RoundedJumboRowView(binding.support.featuredCard)
        // Only options whose id maps to a card get an icon, a label and a click listener; the rest
        // are left unset.
        DonateOptions.items.forEach { option ->
            val row = tierViewFor(option.id) ?: return@forEach
            val container = row.root as OutlineClipConstraintLayout
            row.icon.setImageResource(option.iconRes)
            row.title.text = option.label
            container.setOnClickListener { viewModel.onOptionClick(option) }
            RoundedJumboRowView(container)
        }

        // ── Success state ──────────────────────────────────────────────────
        val rateCard = binding.success.reviewRatePill
        // Leaving the success page closes the dialog instead of returning to the support page.
        binding.success.backToMusic.setOnClickListener { dismiss() }
        RoundedJumboRowView(binding.success.backToMusic)

        // Passing false fades the success page out and the support page back in, with no follow-up
        // action.
        binding.success.tipAgain.setOnClickListener { swapMainToState(false, null) }

        rateCard.setOnClickListener { viewModel.onRateBannerClick(true) }
        RoundedJumboRowView(rateCard)
        binding.success.emailReceipt.setOnClickListener { viewModel.onEmailReceiptClick() }

        // ── ViewModel collection ───────────────────────────────────────────
        viewModel.eventFlow.observe(viewLifecycleOwner) { event ->
            when (event) {
                // A completed rating shows a toast and then closes the dialog.
                DonateEvent.RateComplete -> {
                    Toast.makeText(requireContext(), R.string.yh, Toast.LENGTH_SHORT).show()
                    dismiss()
                }
                // A tier with store details: the store's purchase flow needs this activity.
                is DonateEvent.Buy -> billingConfig.get().launchBillingFlow(requireActivity(), event.productId)
            }
        }

        // Results for products not in DonateOptions.options are ignored, since the purchase stream
        // may also carry other products.
        val registeredIds = DonateOptions.options.map { it.id }.toSet()
        // The cast requires billingConfig.get() to return a BillingDataSource; any other type
        // throws ClassCastException.
        val purchaseResults = (billingConfig.get() as BillingDataSource).purchaseResults
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so results
        // cannot reach views that no longer exist.
        purchaseResults.asSharedFlow().asLiveData().observe(viewLifecycleOwner) { result ->
            if (result.productId !in registeredIds) return@observe
            when (result.status) {
                BillingStatus.SUCCESS -> swapMainToState(showSuccess = true, onSwapped = null)
                // A cancelled purchase leaves the support page as it is, with no message.
                BillingStatus.USER_CANCELED -> { /* silent */
                }

                BillingStatus.ERROR -> Toast.makeText(
                    requireContext(),
                    R.string.zs,
                    Toast.LENGTH_SHORT
                ).show()

                else -> {}
            }
        }

        // Every option id must already have an entry in productMap; a missing one makes the !!
        // throw NullPointerException during onViewCreated.
        DonateOptions.options.forEach { option ->
            val details = (billingConfig.get() as BillingDataSource).productMap[option.id]!!
            // Each option's product details are wrapped, observed for the view's lifetime, and
            // handed back to the view model to update that option's card.
            val details2 = ProductSource(1, details)
            details2.asLiveData().observe(viewLifecycleOwner) { product ->
                viewModel.updateOptionCard(option, product)
            }
        }
    }
}
