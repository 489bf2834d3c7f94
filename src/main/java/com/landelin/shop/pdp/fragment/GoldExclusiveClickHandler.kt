/*
 * Handles the gold-exclusive click actions on the product details screen. LINK opens a join URL in
 * a custom tab, INFO shows an informational alert, and SYPI launches the SynchronyPlugIn
 * application flow as a new activity. Each branch reads its strings and resources from the
 * fragment, so it must run while the fragment is attached.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.shop.R
import com.landelin.shop.widget.GoldExclusiveClickActionEnum
import com.obrito.plugin.SynchronyPlugIn

internal class GoldExclusiveClickHandler(private val fragment: ProductDetailsFragment) :
    Function1<GoldExclusiveClickActionEnum, Unit> {
    override fun invoke(type: GoldExclusiveClickActionEnum) {
        when (type) {
            GoldExclusiveClickActionEnum.LINK -> {
                // Reads the join URL from a string resource and opens it with the fragment as
                // host.
                CustomTabsWebViewUtility.openCustomTab(
                    fragment,
                    fragment.getString(R.string.txt_gold_join_url)
                )
            }
            GoldExclusiveClickActionEnum.INFO -> {
                // The alert gets the info title, the exclusive-access message and a shop-global
                // string through the optional-title variant.
                AlertDialogUtil.showAlertOptionalTitle(
                    fragment.requireContext(), fragment.getString(R.string.info),
                    fragment.getString(R.string.txt_gold_exclusive_access_msg),
                    fragment.getString(R.string.txt_shop_global)
                )
            }
            GoldExclusiveClickActionEnum.SYPI -> {
                val syPiPlugin = SynchronyPlugIn.getInstance()
                // Automatic permission requests are switched off on the shared plugin instance
                // before the intent is built.
                syPiPlugin.setWillRequestPermissionAutomatically(false)
                // The intent is built from the host activity, the merchant ID integer resource and
                // the apply type, apply mode and production URL strings.
                val activityIntent = syPiPlugin.getActivityIntent(
                    fragment.requireActivity(),
                    fragment.resources.getInteger(R.integer.financial_merchant_id),
                    fragment.getString(R.string.synchrony_apply_type),
                    fragment.getString(R.string.synchrony_apply_mode),
                    fragment.getString(R.string.synchrony_production_url)
                )
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this click must arrive while it is.
                fragment.requireActivity().startActivity(activityIntent)
            }
        }
    }
}
