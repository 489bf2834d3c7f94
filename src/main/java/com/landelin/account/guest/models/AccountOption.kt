/*
 * Gathers three families of account choices in one enum and converts between them through two
 * computed properties. A value with no mapping comes back unchanged, so neither property can fail.
 * A landing row that should translate needs a branch in each property.
 */
package com.landelin.account.guest.models

/**
 * The options an account screen reports. The landing rows report the plain names (SIGN_IN,
 * SETTINGS, ...); the guest view model reacts to the On…Selected names, which [selection] maps to,
 * and the signed-in view model to the short names (PERSONALINFO, ...), which [landingOption] maps to.
 */
enum class AccountOption {
    SIGN_IN,
    CREATE_ACCOUNT,
    PERSONAL_INFORMATION,
    MANAGE_ADDRESS,
    ORDER_HISTORY,
    TRACK_MY_ORDER,
    FAVORITES,
    MY_STORE,
    SCOREREWARDS_CREDIT_CARD,
    SETTINGS,
    MORE,
    SPORTS_MATTER,
    LEGAL_AND_PRIVACY,
    FAQ,
    SUPPORT_AND_FEEDBACK,
    CHAT_WITH_US,
    /**
     * These are the targets of selection. OnManageShortcutsSelected and OnScoreSettingsSelected
     * are the target of no other value, so they can only be reported directly.
     */
    OnSignInSelected,
    OnCreateAccountSelected,
    OnMyGolfFavoritesSelected,
    OnMyGolfOrderHistorySelected,
    OnSportMatterSelected,
    OnSRCreditCardSelected,
    OnSupportFeedbackSelected,
    OnFAQSelected,
    OnLegalAndPrivacySelected,
    OnDeviceSettingsSelected,
    OnManageShortcutsSelected,
    OnMyStoreSelected,
    OnScoreSettingsSelected,
    OnMoreSelected,
    OnChatWithUsSelected,
    /**
     * These are the targets of landingOption. MYORDERS, DEVICESETTINGS, PRIVACYPOLICY,
     * ADDAPAYMENTMETHOD, OFFERS, LETSSOLVE, AGE and SIGNOUT are the target of no other value.
     */
    MYORDERS,
    TRACKORDERS,
    MYSTORES,
    PERSONALINFO,
    MANAGEADDRESSES,
    MYFAVORITES,
    DEVICESETTINGS,
    SCORECARDREWARDS,
    MOREINFO,
    PRIVACYPOLICY,
    ADDAPAYMENTMETHOD,
    OFFERS,
    LETSSOLVE,
    HELPSUPPORT,
    AGE,
    SPORTMATTER,
    LEGALPRIVACY,
    LIVECHAT,
    SIGNOUT;

    /**
     * TRACK_MY_ORDER and ORDER_HISTORY both give OnMyGolfOrderHistorySelected, so a receiver
     * cannot tell them apart. PERSONAL_INFORMATION, MANAGE_ADDRESS and every On…Selected or short
     * name fall through to else and return themselves.
     */
    val selection: AccountOption
        get() = when (this) {
            SIGN_IN -> OnSignInSelected
            CREATE_ACCOUNT -> OnCreateAccountSelected
            FAVORITES -> OnMyGolfFavoritesSelected
            ORDER_HISTORY, TRACK_MY_ORDER -> OnMyGolfOrderHistorySelected
            MY_STORE -> OnMyStoreSelected
            SCOREREWARDS_CREDIT_CARD -> OnSRCreditCardSelected
            SETTINGS -> OnDeviceSettingsSelected
            MORE -> OnMoreSelected
            SPORTS_MATTER -> OnSportMatterSelected
            LEGAL_AND_PRIVACY -> OnLegalAndPrivacySelected
            FAQ -> OnFAQSelected
            SUPPORT_AND_FEEDBACK -> OnSupportFeedbackSelected
            CHAT_WITH_US -> OnChatWithUsSelected
            else -> this
        }

    /**
     * FAQ gives MOREINFO, and both order rows give TRACKORDERS. SIGN_IN, CREATE_ACCOUNT, SETTINGS
     * and MORE have no branch and return themselves, as do values that are already short.
     */
    val landingOption: AccountOption
        get() = when (this) {
            ORDER_HISTORY, TRACK_MY_ORDER -> TRACKORDERS
            FAVORITES -> MYFAVORITES
            MY_STORE -> MYSTORES
            PERSONAL_INFORMATION -> PERSONALINFO
            MANAGE_ADDRESS -> MANAGEADDRESSES
            SCOREREWARDS_CREDIT_CARD -> SCORECARDREWARDS
            SPORTS_MATTER -> SPORTMATTER
            LEGAL_AND_PRIVACY -> LEGALPRIVACY
            FAQ -> MOREINFO
            SUPPORT_AND_FEEDBACK -> HELPSUPPORT
            CHAT_WITH_US -> LIVECHAT
            else -> this
        }
}
