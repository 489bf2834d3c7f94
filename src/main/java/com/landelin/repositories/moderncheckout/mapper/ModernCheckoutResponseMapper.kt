/*
 * Turns a checkout response DTO into the checkout domain model, either through the extension on
 * the DTO or through the plain function it forwards to. The function reads each section of the DTO
 * on its own and builds its domain counterpart, then puts all of them into one model at the end;
 * no section reads another, so the order in which they are built does not matter. Shopper, cart,
 * shipping, score card and pricing are always created, even when the DTO section is missing.
 * Promotion, order summary, addresses, proxy pickup and gift stay null when their DTO section is
 * null.
 */
package com.landelin.repositories.moderncheckout.mapper

import com.landelin.core.extensions.orZero
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressDetail
import com.landelin.repositories.moderncheckout.model.domain.ModernAddresses
import com.landelin.repositories.moderncheckout.model.domain.ModernAnalyticsModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAvailableGroupsModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAvailableModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCartModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernGroupItemModel
import com.landelin.repositories.moderncheckout.model.domain.ModernItemModel
import com.landelin.repositories.moderncheckout.model.domain.ModernModesModel
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.moderncheckout.model.domain.ModernPricingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernPromotionCartModel
import com.landelin.repositories.moderncheckout.model.domain.ModernPromotionResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernPromotionsModel
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpModel
import com.landelin.repositories.moderncheckout.model.domain.ModernScoreCardModel
import com.landelin.repositories.moderncheckout.model.domain.ModernSelectedGroupModel
import com.landelin.repositories.moderncheckout.model.domain.ModernSelectedModel
import com.landelin.repositories.moderncheckout.model.domain.ModernShippingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernShopperModel
import com.landelin.repositories.moderncheckout.model.dto.ModernAddressDetailDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO

/**
 * An extension compiles to a static method that takes its receiver as the first parameter. Without
 * a separate JVM name it would have the same signature as the plain function below, and the two
 * would clash on the JVM. The extension simply forwards to that function.
 */
@JvmName("toCheckoutResponseModelExt")
fun ModernCheckoutResponseDTO.toCheckoutResponseModel(): ModernCheckoutResponseModel = toCheckoutResponseModel(this)

/**
 * Most missing values inside a section become "", false, 0.0 or an empty list. Some stay nullable
 * instead. Cart items are null, not empty, when the cart or its item list is absent. Each item
 * still gets an analytics object, whose five fields are null when the item has no analytics. Order
 * summary stays null rather than empty when the DTO has none. Score card number, selected group
 * numbers and the per-item and per-summary fields are copied with no fallback.
 */
fun toCheckoutResponseModel(responseDto: ModernCheckoutResponseDTO) : ModernCheckoutResponseModel {

    // The error, message, identifiers, schema, channel and store are passed through as they are,
    // with no default applied, so any nulls in the DTO reach the model unchanged.
    val errorModel = responseDto.error
    val message = responseDto.message
    val checkoutKey = responseDto.checkoutKey
    val orderId = responseDto.orderId
    val checkoutSchema = responseDto.checkoutSchema
    val channel = responseDto.channel
    val store = responseDto.store


    // Shopper
    val shopperModel = ModernShopperModel(
        identityId = responseDto.shopper?.identityId ?: "",
        type = responseDto.shopper?.type ?: ""
    )

    // Cart
    val cartModel = ModernCartModel(
        items = responseDto.cart?.items?.map { item ->
            ModernItemModel(
                sku = item.sku,
                ecode = item.ecode,
                unitPrice = item.unitPrice,
                quantity = item.quantity,
                totalUnitPrice = item.totalUnitPrice,
                listPrice = item.listPrice,
                description = item.description,
                manufacturer = item.manufacturer,
                bopisStore = item.bopisStore,
                images = item.images,
                analytics = ModernAnalyticsModel(
                    orderDiscount = item.analytics?.orderDiscount,
                    itemDiscount = item.analytics?.itemDiscount,
                    shippingDiscount = item.analytics?.shippingDiscount,
                    shippingPaid = item.analytics?.shippingPaid,
                    taxPaid = item.analytics?.taxPaid
                ),
                preSale = item.preSale,
                procure = item.procure,
                category = item.category
            )
        },
        isPaypalEligible = responseDto.cart?.isPaypalEligible ?: false
    )

    // Shipping
    val availableModel = ModernAvailableModel(
        groups = responseDto.shipping?.available?.groups?.map { group ->
            ModernAvailableGroupsModel(
                groupNumber = orZero(group.groupNumber),
                groupName = group.groupName ?: "",
                shipClass = group.shipClass ?: "",
                items = group.items?.map { item ->
                    ModernGroupItemModel(
                        sku = item.sku,
                        gtgtEligible = item.gtgtEligible
                    )
                } ?: emptyList(),
                modes = group.modes?.map { mode ->
                    ModernModesModel(
                        shipMethod = mode.shipMethod ?: "",
                        description = mode.description ?: "",
                        unitPrice = mode.unitPrice ?: "",
                        estimateDate = mode.estimateDate ?: "",
                        isSelected = mode.isSelected ?: false
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    )

    // Unlike the available groups, the group number is copied without going through orZero. A mode
    // is always built for each selected group, even when the DTO group has no mode. For example, a
    // group with no mode yields shipMethod, description, unitPrice and estimateDate of "" and
    // isSelected false, so callers cannot tell that mode was missing.
    val selectedModel = ModernSelectedModel(
        groups = responseDto.shipping?.selected?.groups?.map { group ->
            ModernSelectedGroupModel(
                groupNumber = group.groupNumber,
                mode = ModernModesModel(
                    shipMethod = group.mode?.shipMethod ?: "",
                    description = group.mode?.description ?: "",
                    unitPrice = group.mode?.unitPrice ?: "",
                    estimateDate = group.mode?.estimateDate ?: "",
                    isSelected = group.mode?.isSelected ?: false
                )
            )
        } ?: emptyList()
    )

    // Shipping is never null. With no shipping section in the DTO, both available and selected end
    // up with empty group lists.
    val shippingModel = ModernShippingModel(
        available = availableModel,
        selected = selectedModel
    )

    // Promotion
    val promotionModel = responseDto.promotion?.let { promotion ->
        ModernPromotionResponseModel(
            cart = ModernPromotionCartModel(
                promotions = promotion.cart?.promotions?.map { cartPromotion ->
                    ModernPromotionsModel(
                        description = cartPromotion.description ?: "",
                        code = cartPromotion.code ?: "",
                        discountId = cartPromotion.discountId ?: ""
                    )
                } ?: emptyList()
            )
        )
    }

    // Score card
    val scoreCardModel = ModernScoreCardModel(
        number = responseDto.scoreCard?.number
    )

    // Pricing
    val pricingModel = ModernPricingModel(
        currency = responseDto.pricing?.currency ?: "",
        totalUnit = responseDto.pricing?.totalUnit ?: "",
        totalShipping = responseDto.pricing?.totalShipping ?: 0.0,
        totalTax = responseDto.pricing?.totalTax ?: 0.0,
        totalDiscounts = responseDto.pricing?.totalDiscounts ?: "",
        total = responseDto.pricing?.total ?: 0.0
    )

    // Order summary
    val orderSummaryModel = responseDto.orderSummary?.map { summary ->
        ModernOrderSummaryModel(
            type = summary.type,
            displayText = summary.displayText,
            displayAmount = summary.displayAmount,
            removable = summary.removable,
            informational = summary.informational,
            promoId = summary.promoId,
            promoCode = summary.promoCode,
            isInfoVisibility = summary.isInfoVisibility
        )
    }

    // Addresses are null only when the whole DTO addresses block is null. Inside a present block,
    // each of the three addresses is converted on its own by toAddressDetail. A missing shipping,
    // billing or combined address stays null while the others are still filled in.
    val addressModel = responseDto.addresses?.let { addresses ->
        ModernAddresses(
            shippingAddress = addresses.shippingAddress.toAddressDetail(),
            billingAddress = addresses.billingAddress.toAddressDetail(),
            shippingBillingAddress = addresses.shippingBillingAddress.toAddressDetail()
        )
    }

    // Proxy pickup
    val proxyPickupModel = responseDto.proxyPickup?.let { proxy ->
        ModernProxyPickUpModel(
            email = proxy.email ?: "",
            firstName = proxy.firstName ?: "",
            lastName = proxy.lastName ?: ""
        )
    }

    // Gift
    val giftingModel = responseDto.gift?.let { gifting ->
        ModernGiftingModel(
            recipient = gifting.recipient ?: "",
            name = gifting.name ?: "",
            message = gifting.message ?: "",
            giftingEnabled = gifting.giftingEnabled ?: false
        )
    }


    // Tip is the only field read straight from the DTO at assembly time. Every other argument
    // comes from the values built above, so a new section has to be built first and then passed
    // here.
    return ModernCheckoutResponseModel(
        error = errorModel,
        message = message,
        checkoutKey = checkoutKey,
        orderId = orderId,
        checkoutSchema = checkoutSchema,
        channel = channel,
        store = store,
        shopper = shopperModel,
        cart = cartModel,
        shipping = shippingModel,
        promotion = promotionModel,
        scoreCard = scoreCardModel,
        pricing = pricingModel,
        orderSummary = orderSummaryModel,
        addresses = addressModel,
        proxyPickUp = proxyPickupModel,
        gift = giftingModel,
        tip = responseDto.tip
    )

}

/**
 * Declared on a nullable receiver so that address fields that may be null can be converted without
 * a null check at the call site.
 */
fun ModernAddressDetailDTO?.toAddressDetail() : ModernAddressDetail? {
    // A null DTO gives a null detail rather than an empty address, which keeps "no address"
    // different from "address with blank fields".
    if (this == null) return null
    // Once the DTO is present, each string field falls back to "" and editable falls back to
    // false. For example, a DTO with only city set gives that city, "" for the other eight strings
    // and editable false.
    return ModernAddressDetail(
        firstName = this.firstName ?: "",
        lastName = this.lastName ?: "",
        address = this.address ?: "",
        city = this.city ?: "",
        state = this.state ?: "",
        zipcode = this.zipcode ?: "",
        country = this.country ?: "",
        phone = this.phone ?: "",
        email = this.email ?: "",
        editable = this.editable ?: false
    )
}
