package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the modern checkout screen: the toolbar title and the number of cart items when
 * checkout was opened (compared with the live cart to warn that the cart changed).
 */
data class ModernCheckoutFragmentArgs(
    val title: String = "",
    val cartItemCount: Int = 0,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", title)
        result.putInt("cartItemCount", cartItemCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModernCheckoutFragmentArgs {
            bundle.setClassLoader(ModernCheckoutFragmentArgs::class.java.classLoader)
            val title = if (bundle.containsKey("title")) bundle.getString("title") ?: "" else ""
            val cartItemCount = if (bundle.containsKey("cartItemCount")) bundle.getInt("cartItemCount") else 0
            return ModernCheckoutFragmentArgs(title, cartItemCount)
        }
    }
}
