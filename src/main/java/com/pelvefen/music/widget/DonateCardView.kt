/*
 * A card that inflates its layout into itself, styles itself from XML attributes and reports
 * clicks to a listener. Construction reads a base color and a loading flag from the custom
 * styleable. It then tints the background, ripple, stroke, progress bar, texts and an optional
 * icon with that color at different alphas. Later, bindItems finds the product whose id equals the
 * view's tag, shows its one-time price and hides the loading view.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import com.android.billingclient.api.ProductDetails
import com.google.android.material.card.MaterialCardView
import androidx.core.graphics.ColorUtils
import unnamed.ColorResolver
import unnamed.DonateCardBinding
import unnamed.DonateListener
import androidx.appcompat.content.res.AppCompatResources as ResourceDrawables
import unnamed.Styleables
import androidx.core.graphics.drawable.DrawableCompat as TintHelper
import unnamed.ViewHelpers as Views

class DonateCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {
    
    /**
     * Inflated with attachToRoot true and declared before init, so the layout's views are already
     * children of this card when setupViews runs.
     */
    private val binding = DonateCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Receives this card on each click; while it is null, clicks do nothing.
     */
    var listener: DonateListener? = null

    private fun setupViews(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, Styleables.DonateCardView)
        val baseColor = ColorResolver.resolve(context, ta.getColor(2, 0))
        // Defaults to true, so the loading view stays shown unless the attribute is explicitly
        // false.
        val isLoading = ta.getBoolean(3, true)
        ta.recycle()
        if (!isLoading) {
            Views.hide(binding.loadingView)
        }
        baseColor.let {
            /**
             * Set colors and card opacities
             * */
            setCardBackgroundColor(ColorUtils.setAlphaComponent(it, 16))
            // Ripple alpha 30 and stroke alpha 40 out of 255 (about 12% and 16%) are a little
            // stronger than the background's 16 (about 6%).
            setRippleColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(it, 30)))
            setStrokeColor(ColorUtils.setAlphaComponent(it, 40))
            /**
            * Set progress indicator tint
            * */
            binding.pb.indeterminateTintList = ColorStateList.valueOf(it)

            // Reads android:src as a raw resource id, with -1 meaning no icon. attrs must not be
            // null here, or the !! throws.
            val iconRes = attrs!!.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "src",
                -1
            )
            /**
             * Invoke default ttas defined by android for fetching properties
             * */
            val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
            /**
             * Setup title and sub title
             * */
            binding.title.let { title ->
                title.setTextColor(it)
                binding.action.setTextColor(it)
                // This ta is the second typed array, which holds only android:text, so index 0 is
                // that attribute.
                title.text = ta.getText(0)
            }
            ta.recycle()
            if (iconRes != -1) {
                // mutate() gives this drawable its own state, so tinting it leaves other uses of
                // the same resource unchanged. SRC_IN keeps the icon's shape and fills it with the
                // base color.
                val drawable = ResourceDrawables.getDrawable(context, iconRes)!!.mutate()
                TintHelper.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
                TintHelper.setTint(drawable, it)
                binding.icon.setImageDrawable(drawable)
            }
        }
    }

    /** Shows the price of this card's product (its tag) once the store's details hold it. */
    fun bindItems(items: List<ProductDetails>?) {
        // Returns without changes if the list is null or no product id equals this view's tag.
        val details = items?.firstOrNull { it.productId == tag } ?: return
        // Null when the product has no one-time offer, which clears the action text.
        binding.action.text = details.oneTimePurchaseOfferDetails?.formattedPrice
        Views.hide(binding.loadingView)
    }

    init {
        setupViews(attrs)
        setOnClickListener {
            listener?.onDonateClick(this)
        }
    }
}
