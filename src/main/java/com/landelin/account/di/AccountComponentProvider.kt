/*
 * Gives callers an AccountComponent through one accessor method.
 */
package com.landelin.account.di

interface AccountComponentProvider {
    fun getAccountComponent(): AccountComponent
}
