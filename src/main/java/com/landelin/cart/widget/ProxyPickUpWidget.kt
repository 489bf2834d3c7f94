/*
 * Shows a checkout row for the pick-up person, with a header line, a main line, a secondary line
 * and an image. The constructor fills these from XML attributes. setProxyPerson later rewrites
 * them, depending on whether the model holds a person. Text and colour are routed through
 * setPersonInfo, whose title argument fills the secondary line and whose description argument
 * fills the header line.
 */
package com.landelin.cart.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.cart.R
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.reusuableui.databinding.CheckoutItemWidgetBinding

class ProxyPickUpWidget : ConstraintLayout {
    private lateinit var proxyPickUpWidgetBinding: CheckoutItemWidgetBinding

    /**
     * Holds the colour read from XML, or white when that attribute is absent.
     */
    var descriptionTextColor = Color.WHITE

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        proxyPickUpWidgetBinding = CheckoutItemWidgetBinding.inflate(
            LayoutInflater.from(
                getContext()
            ),
            this,
            true
        )
        // Attributes are read by positional index into the CheckoutContainerWidget styleable. The
        // array is recycled at the end of the constructor, so every read must come before that
        // call.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckoutContainerWidget)

        val title = typedArray.getString(6)
        val description = typedArray.getString(2)
        val priceHeader = typedArray.getString(0)
        descriptionTextColor = typedArray.getColor(3, Color.WHITE)
        proxyPickUpWidgetBinding.priceText.text = title
        proxyPickUpWidgetBinding.subtitleText.text = description
        proxyPickUpWidgetBinding.titleText.text = priceHeader
        proxyPickUpWidgetBinding.subtitleText.setTextColor(descriptionTextColor)

        // A null or empty description hides the subtitle row. Only a later non-blank setPersonInfo
        // call shows it again.
        if (description == null || description.isEmpty()) {
            proxyPickUpWidgetBinding.subtitleText.visibility = View.GONE
        }
        typedArray.recycle()
    }

    private fun setHtmlTitle(title: String) {
        proxyPickUpWidgetBinding.priceText.text = title.toSpanned()
    }

    private fun setTitle(title: String) {
        proxyPickUpWidgetBinding.priceText.text = title
    }

    fun setPersonInfo(
        @ColorInt descriptionColor: Int,
        title: String,
        description: String
    ) {
        // White acts as "keep the current colour": passing it leaves the subtitle's existing
        // colour in place.
        if (descriptionColor != Color.WHITE) {
            proxyPickUpWidgetBinding.subtitleText.setTextColor(descriptionColor)
        }
        // The subtitle is only ever made visible here, never hidden. A blank title therefore
        // leaves it as the constructor left it, while its text is still replaced.
        if (title.isNotBlank()) {
            proxyPickUpWidgetBinding.subtitleText.visibility = VISIBLE
        }
        proxyPickUpWidgetBinding.subtitleText.text = title
        proxyPickUpWidgetBinding.titleText.text = description
    }

    fun setProxyPerson(proxyPickUpModel: ProxyPickUpModel?, needTitle: Boolean) {
        // A null model makes the safe call yield null, which fails the == true test, so it takes
        // the add-person branch.
        if (proxyPickUpModel?.proxyPersonIsSet() == true) {
            // INVISIBLE, unlike GONE, keeps the image's space, so the row's layout does not shift
            // when a person is set.
            proxyPickUpWidgetBinding.imageView.visibility = INVISIBLE
            val color =
                getContext().getColor(com.landelin.reusuableui.R.color.text_basel)
            // This produces the first and last name joined by a space on one line, with the email
            // on the next.
            val description =
                "${proxyPickUpModel?.firstName} ${proxyPickUpModel?.lastName}\n${proxyPickUpModel?.email}"
            val htmlTitleText =
                getContext().getString(R.string.info_edit)
            // set first name, last name and email
            setPersonInfo(
                color,
                description,
                htmlTitleText
            )
            val text = getContext().getString(R.string.pickup_person)
            setTitle(text)
        } else {
            val text = getContext().getString(R.string.title_pickup_person)
            setHtmlTitle(text)
            proxyPickUpWidgetBinding.imageView.visibility = VISIBLE

            // use default color for click text
            val color =
                getContext().getColor(com.landelin.reusuableui.R.color.text_danube)
            val htmlTitleText =
                getContext().getString(R.string.info_add)
            val description =
                getContext().getString(R.string.proxy_pickup_add_description)
            // The add-person description goes to subtitleText, and the add label goes to
            // titleText.
            setPersonInfo(
                color,
                description,
                htmlTitleText
            )
        }

        // This runs after both branches, so needTitle decides whether the label just written into
        // titleText is shown.
        if (needTitle) {
            proxyPickUpWidgetBinding.titleText.visibility = VISIBLE
        } else {
            proxyPickUpWidgetBinding.titleText.visibility = GONE
        }
    }
}
