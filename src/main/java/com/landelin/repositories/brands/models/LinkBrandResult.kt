/*
 * Linking result that, besides success and failure, flags an account already linked to another
 * account.
 */
package com.landelin.repositories.brands.models

sealed class LinkBrandResult {
	object Success : LinkBrandResult()
	object Failure : LinkBrandResult()
	object AccountAlreadyLinkedToAnotherAccount: LinkBrandResult()
}
