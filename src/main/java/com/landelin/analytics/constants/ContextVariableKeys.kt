/*
 * Literal variable keys. Prop12 and Prop13 are copy expressions that join c10 or c11 with
 * pageName.
 */
package com.landelin.analytics.constants

enum class ContextVariableKeys(val code: String) {
    Events("&&events"),
    Products("&&products"),
    PurchaseID("&&purchaseID"),
    TransactionID("&&transactionID"),
    Prop12("D=c10+\": \"+pageName"),
    Prop13("D=c11+\": \"+pageName"),
}
