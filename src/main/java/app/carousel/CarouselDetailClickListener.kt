/*
 * Forwards a click on a carousel detail element to the adapter's onItemClick, building the CTA
 * from the stored type and value and tagging it as a detail action; a null text becomes an empty
 * label.
 */
package app.carousel

import android.view.View
import com.landelin.repositories.content.model.CTADetails
import com.landelin.shop.homr.adapter.CarouselItemAdapter
import com.landelin.shop.widget.CarouselClickActionEnum

class CarouselDetailClickListener(
    val adapter: CarouselItemAdapter,
    val type: String,
    val value: String,
    val text: String?,
    val position: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick.invoke(
            CTADetails(type, value),
           text ?: "",
            position,
            CarouselItemAdapter.getCarouselTitle(),
            CarouselClickActionEnum.DETAIL_LICK_ACTION
        )
    }
}
