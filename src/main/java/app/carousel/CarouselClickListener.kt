/*
 * Turns a click on a carousel element into one call to the adapter's onItemClick. The call carries
 * a CTA, the headline, the item count as text, the shared carousel title and an action kind. The
 * viewType fixed at construction picks the CTA: one built from the item's link and headline for an
 * image click, cta1, cta2, or the first entry of the cta list.
 */
package app.carousel

import android.view.View
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.HomeContentDetails
import com.landelin.shop.homr.adapter.CarouselItemAdapter
import com.landelin.shop.widget.CarouselClickActionEnum

class CarouselClickListener(
    val item: HomeContentDetails,
    val adapter: CarouselItemAdapter,
    val itemSize: Int,
    val viewType: Int
) : View.OnClickListener {

    /**
     * Takes the adapter before the item and fixes viewType to 0, so listeners built this way
     * always report an image click.
     */
    constructor(
        adapter: CarouselItemAdapter,
        item: HomeContentDetails,
        itemSize: Int
    ) : this(item, adapter, itemSize, 0)

    override fun onClick(v: View) {
        when (viewType) {
            0 -> {
                // The CTA is built on the spot, so an image click is reported even when the item
                // carries no CTA objects; a null headline becomes an empty label.
                adapter.onItemClick.invoke(
                    CTADetails(item.actionLink, item.headline),
                    item.headline ?: "",
                    itemSize.toString(),
                    CarouselItemAdapter.getCarouselTitle(),
                    CarouselClickActionEnum.IMAGE_ACTION
                )
            }

            1 -> {
                // Cases 1, 2 and the fallback send nothing when the chosen CTA is null.
                item.cta1?.let {
                    adapter.onItemClick.invoke(
                        it,
                        item.headline.toString(),
                        itemSize.toString(),
                        CarouselItemAdapter.getCarouselTitle(),
                        CarouselClickActionEnum.CTA_ACTION
                    )
                }
            }

            2 -> {
                item.cta2?.let {
                    adapter.onItemClick.invoke(
                        it,
                        item.headline.toString(),
                        itemSize.toString(),
                        CarouselItemAdapter.getCarouselTitle(),
                        CarouselClickActionEnum.CTA_ACTION
                    )
                }
            }

            else -> {
                // An empty or null cta list sends nothing, since firstOrNull then yields null.
                item.cta?.firstOrNull()?.let {
                    adapter.onItemClick.invoke(
                        it,
                        item.headline.toString(),
                        itemSize.toString(),
                        CarouselItemAdapter.getCarouselTitle(),
                        CarouselClickActionEnum.CTA_ACTION
                    )
                }
            }
        }
    }
}
