/*
 * Declares one injection method per account screen, plus an inject overload for each screen type
 * that only forwards to it. A fragment calls inject(this) from onAttach, as GuestAccountFragment
 * does, and Kotlin picks the overload by the argument's static type. That overload then calls the
 * matching inject…Fragment method on the implementation. The interface holds no state of its own.
 */
package com.landelin.account.di

import com.landelin.account.AccountFragment
import com.landelin.account.authenticated.landing.AuthenticatedAccountFragment
import com.landelin.account.authenticated.landing.PersonalInformationFragment
import com.landelin.account.authenticated.landing.address.AddressDetailsFragment
import com.landelin.account.authenticated.landing.address.AddressListFragment
import com.landelin.account.authenticated.landing.scorecard.points.PointsHistoryFragment
import com.landelin.account.authenticated.landing.settings.BrandsUnlinkFragment
import com.landelin.account.authenticated.landing.settings.SettingsAccountFragment
import com.landelin.account.authenticated.preferences.PreferencesOverviewFragment
import com.landelin.account.authenticated.preferences.brand.PreferencesBrandFragment
import com.landelin.account.authenticated.preferences.color.PreferencesColorFragment
import com.landelin.account.authenticated.preferences.size.PreferencesCategoryFragment
import com.landelin.account.authenticated.preferences.size.PreferencesSizeFragment
import com.landelin.account.credit.CreditAccountFragment
import com.landelin.account.debug.view.DebugFragment
import com.landelin.account.guest.GuestAccountFragment
import com.landelin.account.legal.LegalAndPrivacyFragment
import com.landelin.account.orders.OrderDetailsFragment
import com.landelin.account.orders.OrdersFragment
import com.landelin.account.store.AccountStoreLayerFragment
import com.landelin.account.store.AccountStoreLocatorFragment

/**
 * Member injection for the account screens; DaggerAccountComponent implements it. Callers use the
 * [inject] overloads. The preferences screens are injected by the component too (their generated
 * members injectors have empty bodies).
 */
interface AccountComponent {
    fun injectCreditAccountFragment(injectInstance: CreditAccountFragment)
    fun injectAuthenticatedAccountFragment(injectInstance: AuthenticatedAccountFragment)
    fun injectAddressListFragment(injectInstance: AddressListFragment)
    fun injectLegalAndPrivacyFragment(injectInstance: LegalAndPrivacyFragment)
    fun injectOrdersFragment(injectInstance: OrdersFragment)
    fun injectAccountFragment(injectInstance: AccountFragment)
    fun injectAccountStoreLocatorFragment(injectInstance: AccountStoreLocatorFragment)
    fun injectAddressDetailsFragment(injectInstance: AddressDetailsFragment)
    fun injectBrandsUnlinkFragment(injectInstance: BrandsUnlinkFragment)
    fun injectSettingsAccountFragment(injectInstance: SettingsAccountFragment)
    fun injectAccountStoreLayerFragment(injectInstance: AccountStoreLayerFragment)
    fun injectPersonalInformationFragment(injectInstance: PersonalInformationFragment)
    fun injectGuestAccountFragment(injectInstance: GuestAccountFragment)
    fun injectPointsHistoryFragment(injectInstance: PointsHistoryFragment)
    fun injectDebugFragment(injectInstance: DebugFragment)
    fun injectOrderDetailsFragment(injectInstance: OrderDetailsFragment)
    fun injectPreferencesOverviewFragment(injectInstance: PreferencesOverviewFragment)
    fun injectPreferencesBrandFragment(injectInstance: PreferencesBrandFragment)
    fun injectPreferencesColorFragment(injectInstance: PreferencesColorFragment)
    fun injectPreferencesCategoryFragment(injectInstance: PreferencesCategoryFragment)
    fun injectPreferencesSizeFragment(injectInstance: PreferencesSizeFragment)

    /**
     * These overloads have default bodies and differ only in parameter type. Adding a screen
     * therefore needs both an inject…Fragment method and a forwarding overload, or inject(this)
     * from the new fragment will not compile. A second overload for the same class is a
     * conflicting-overloads error. Resolution is static, so a fragment held as a plain Fragment
     * matches none of them. Example: GuestAccountFragment.onAttach passes this, typed
     * GuestAccountFragment, so inject(fragment: GuestAccountFragment) is chosen and it calls
     * injectGuestAccountFragment.
     */
    fun inject(fragment: CreditAccountFragment) = injectCreditAccountFragment(fragment)
    fun inject(fragment: AuthenticatedAccountFragment) = injectAuthenticatedAccountFragment(fragment)
    fun inject(fragment: AddressListFragment) = injectAddressListFragment(fragment)
    fun inject(fragment: LegalAndPrivacyFragment) = injectLegalAndPrivacyFragment(fragment)
    fun inject(fragment: OrdersFragment) = injectOrdersFragment(fragment)
    fun inject(fragment: AccountFragment) = injectAccountFragment(fragment)
    fun inject(fragment: AccountStoreLocatorFragment) = injectAccountStoreLocatorFragment(fragment)
    fun inject(fragment: AddressDetailsFragment) = injectAddressDetailsFragment(fragment)
    fun inject(fragment: BrandsUnlinkFragment) = injectBrandsUnlinkFragment(fragment)
    fun inject(fragment: SettingsAccountFragment) = injectSettingsAccountFragment(fragment)
    fun inject(fragment: AccountStoreLayerFragment) = injectAccountStoreLayerFragment(fragment)
    fun inject(fragment: PersonalInformationFragment) = injectPersonalInformationFragment(fragment)
    fun inject(fragment: GuestAccountFragment) = injectGuestAccountFragment(fragment)
    fun inject(fragment: PointsHistoryFragment) = injectPointsHistoryFragment(fragment)
    fun inject(fragment: DebugFragment) = injectDebugFragment(fragment)
    fun inject(fragment: OrderDetailsFragment) = injectOrderDetailsFragment(fragment)

    /**
     * The preferences screens follow the same pattern. For example, passing a
     * PreferencesSizeFragment resolves to its overload below, which calls
     * injectPreferencesSizeFragment.
     */
    fun inject(fragment: PreferencesOverviewFragment) = injectPreferencesOverviewFragment(fragment)
    fun inject(fragment: PreferencesBrandFragment) = injectPreferencesBrandFragment(fragment)
    fun inject(fragment: PreferencesColorFragment) = injectPreferencesColorFragment(fragment)
    fun inject(fragment: PreferencesCategoryFragment) = injectPreferencesCategoryFragment(fragment)
    fun inject(fragment: PreferencesSizeFragment) = injectPreferencesSizeFragment(fragment)
}
