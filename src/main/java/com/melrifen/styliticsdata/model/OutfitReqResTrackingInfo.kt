/*
 * Holds twelve nullable, mutable values that all start as null and are filled in by assignment:
 * widget type and subtype, item and account identifiers, locale, price display settings, instance
 * id and A/B group. equals, hashCode and toString are written by hand over the same twelve
 * properties, so a property added must go into all three to keep equal objects hashing alike.
 */
package com.melrifen.styliticsdata.model

import com.melrifen.styliticsdata.tracking.engagements.WidgetType
import com.melrifen.styliticsdata.util.WidgetSubtype

class OutfitReqResTrackingInfo {

    var widgetType: WidgetType? = null
    var widgetSubtype: WidgetSubtype? = null
    var itemNumber: String? = null
    var pdpItemRemoteId: String? = null
    var accountId: Int? = null
    var itemId: Int? = null
    var isMnmDisabled: Boolean? = null
    var locale: String? = null
    var priceRounding: String? = null
    var priceHideDoubleZeroCents: String? = null
    var instanceId: String? = null
    var abGroup: String? = null

    /**
     * Compares field by field with ==, which is null-safe, so two fresh instances whose properties
     * are all null are equal. After the is-check, the smart cast gives access to other's
     * properties, and because the class is final the check stays symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is OutfitReqResTrackingInfo)
            return false
        if (widgetType != other.widgetType)
            return false
        if (widgetSubtype != other.widgetSubtype)
            return false
        if (itemNumber != other.itemNumber)
            return false
        if (pdpItemRemoteId != other.pdpItemRemoteId)
            return false
        if (accountId != other.accountId)
            return false
        if (itemId != other.itemId)
            return false
        if (isMnmDisabled != other.isMnmDisabled)
            return false
        if (locale != other.locale)
            return false
        if (priceRounding != other.priceRounding)
            return false
        if (priceHideDoubleZeroCents != other.priceHideDoubleZeroCents)
            return false
        if (instanceId != other.instanceId)
            return false
        if (abGroup != other.abGroup)
            return false
        return true
    }

    /**
     * Folds the twelve hashes in a 31-multiplier chain, letting Int overflow wrap, and a null
     * property adds 0 through Kotlin's nullable hashCode, so a fresh instance hashes to 0. The
     * properties are mutable, so changing one while the instance is a key in a hash-based map or
     * set moves its hash and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = widgetType.hashCode()
        result = 31 * result + widgetSubtype.hashCode()
        result = 31 * result + itemNumber.hashCode()
        result = 31 * result + pdpItemRemoteId.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + isMnmDisabled.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + priceRounding.hashCode()
        result = 31 * result + priceHideDoubleZeroCents.hashCode()
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + abGroup.hashCode()
        return result
    }

    /**
     * String templates print each null property as the text null.
     */
    override fun toString(): String {
        return "OutfitReqResTrackingInfo(" +
                "widgetType=$widgetType, " +
                "widgetSubtype=$widgetSubtype, " +
                "itemNumber=$itemNumber, " +
                "pdpItemRemoteId=$pdpItemRemoteId, " +
                "accountId=$accountId, " +
                "itemId=$itemId, " +
                "isMnmDisabled=$isMnmDisabled, " +
                "locale=$locale, " +
                "priceRounding=$priceRounding, " +
                "priceHideDoubleZeroCents=$priceHideDoubleZeroCents, " +
                "instanceId=$instanceId, " +
                "abGroup=$abGroup" +
                ")"
    }
}
