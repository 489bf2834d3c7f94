/*
 * Describes the two navigation actions from the multi-product details screen, each pairing a fixed
 * action id with the arguments it carries. Every access to arguments builds a fresh Bundle from
 * the fields. The equals, hashCode and toString overrides compare, hash and print the optional
 * store-filter array by its contents rather than by reference.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.shop.R

/**
 * The private constructor means this type is only a namespace for the nested action classes.
 */
public class MultiProductDetailsFragmentDirections private constructor() {
    public class ActionMultiProductDetailsFragmentToMyStore(
        public val skusForFilter: Array<String>?,
        public val includeCrossChannelStores: Boolean,
        public val inShoppingJourney: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiProductDetailsFragment_to_MyStore

        /**
         * A null skusForFilter is still written, so the key is present with a null value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("skusForFilter", this.skusForFilter)
                result.putBoolean("includeCrossChannelStores", this.includeCrossChannelStores)
                result.putBoolean("inShoppingJourney", this.inShoppingJourney)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionMultiProductDetailsFragmentToMyStore) return false
            // contentEquals compares element by element and handles null: two null arrays are
            // equal, while null and an empty array are not.
            if (!this.skusForFilter.contentEquals(other.skusForFilter)) return false
            if (this.includeCrossChannelStores !=
                other.includeCrossChannelStores
            ) {
                return false
            }
            if (this.inShoppingJourney != other.inShoppingJourney) return false
            return true
        }

        override fun hashCode(): Int {
            // A null array hashes to 0, so equal objects always get equal hashes. Example: null,
            // true, false gives 0, then 31*0+1231=1231, then 31*1231+1237=39398.
            var result = if (skusForFilter == null) 0 else java.util.Arrays.hashCode(skusForFilter)
            result = 31 * result + includeCrossChannelStores.hashCode()
            result = 31 * result + inShoppingJourney.hashCode()
            return result
        }

        override fun toString(): String {
            // Arrays.toString prints the array elements, or "null" when there is no array, instead
            // of the array's identity.
            return "ActionMultiProductDetailsFragmentToMyStore(" +
                    "skusForFilter=${java.util.Arrays.toString(skusForFilter)}, " +
                    "includeCrossChannelStores=${includeCrossChannelStores}, " +
                    "inShoppingJourney=${inShoppingJourney})"
        }
    }

    public class ActionMultiProductDetailsFragmentToSizeChartFragment(
        public val sizeChart: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiProductDetailsFragment_to_SizeChartFragment

        /**
         * A new Bundle is built on each read, so callers that change it do not affect the action.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("sizeChart", this.sizeChart)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionMultiProductDetailsFragmentToSizeChartFragment) return false
            if (this.sizeChart != other.sizeChart) return false
            return true
        }

        override fun hashCode(): Int {
            // Delegates to the string's hash, which matches equals because equality compares
            // sizeChart only.
            return sizeChart.hashCode()
        }

        override fun toString(): String {
            return "ActionMultiProductDetailsFragmentToSizeChartFragment(sizeChart=$sizeChart)"
        }
    }

    public companion object
}
