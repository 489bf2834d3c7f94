/*
 * Sealed set of events, each carrying the new raw text of one in-store purchase field, so a `when`
 * over them can cover every case.
 */
package com.landelin.account.credit

sealed interface InStorePurchaseFieldsChanged {
    data class TransactionNumberChanged(val transactionNumber: String) : InStorePurchaseFieldsChanged
    data class StoreNumberChanged(val storeNumber: String) : InStorePurchaseFieldsChanged
    data class RegisterNumberChanged(val registerNumber: String) : InStorePurchaseFieldsChanged
    data class TransactionDateChanged(val transactionDate: String) : InStorePurchaseFieldsChanged
    /**
     * The total arrives as unparsed text labelled as cents; nothing here checks that it is
     * numeric.
     */
    data class SaleTotalChanged(val saleTotalAsCents: String) : InStorePurchaseFieldsChanged
}
