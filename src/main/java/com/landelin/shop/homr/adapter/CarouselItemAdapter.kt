/*
 * Binds each home content item into a carousel row and sends all of its taps to one callback.
 * bindItem fills the texts and the image, then wires the image and the primary CTA. The secondary
 * CTA is shown and wired only when the item has one, and bindCta shares the text and click setup
 * between both buttons.
 */
package com.landelin.shop.homr.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.HomeContentDetails
import com.landelin.shop.databinding.ItemHomeCarouselBinding
import com.landelin.shop.widget.CarouselClickActionEnum

/**
 * Rows of the home carousel: image, headline, description and up to two calls to action. A tap
 * hands the CTA (the primary one for image taps), the headline, the link and the image URL, and
 * what was tapped, to [onCtaClick].
 */
class CarouselItemAdapter(
    private val onCtaClick: (CTADetails, String, String, String, CarouselClickActionEnum) -> Unit
) : BaseListAdapter<HomeContentDetails, ItemHomeCarouselBinding>() {

    override fun createBinding(parent: ViewGroup): ItemHomeCarouselBinding =
        ItemHomeCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: ItemHomeCarouselBinding, item: HomeContentDetails, position: Int) {
        val headline = item.headline.orEmpty()
        binding.carouselItemHeadline.text = headline
        binding.carouselItemDescription.text = item.description.orEmpty()
        // A null or blank description sets the text view to GONE, so an item without one leaves no
        // empty gap.
        binding.carouselItemDescription.isVisible = !item.description.isNullOrBlank()
        binding.carouselItemImage.contentDescription = item.altText
        // A blank URL clears the drawable, so a binding that showed an earlier item does not keep
        // its picture.
        if (item.imageUrl.isNotBlank()) binding.carouselItemImage.loadImage(item.imageUrl)
        else binding.carouselItemImage.setImageDrawable(null)
        binding.carouselItemImage.setOnClickListener {
            // The link falls back from item.link to the primary CTA's link, then to an empty
            // string. For example, with link null and ctaLink "/deals", the callback gets
            // "/deals".
            onCtaClick(item.cta1, headline, item.link ?: item.cta1.ctaLink.orEmpty(), item.imageUrl, CarouselClickActionEnum.IMAGE_ACTION)
        }
        bindCta(binding.carouselItemPrimaryCta, item.cta1, item, headline)
        val secondary = item.cta2
        // Visibility is set on every bind. Otherwise a binding reused for an item without cta2
        // would keep showing the earlier item's button.
        binding.carouselItemSecondaryCta.isVisible = secondary != null
        if (secondary != null) bindCta(binding.carouselItemSecondaryCta, secondary, item, headline)
    }

    private fun bindCta(view: android.widget.TextView, cta: CTADetails, item: HomeContentDetails, headline: String) {
        view.text = cta.ctaText.orEmpty()
        view.setOnClickListener {
            onCtaClick(cta, headline, cta.ctaLink.orEmpty(), item.imageUrl, CarouselClickActionEnum.CTA_ACTION)
        }
    }
}
