/*
 * Declares an empty class with no fields; PurchasedItems holds a list of these.
 */
package com.melrifen.styliticsdata.model.purchase

class PurchasedItemInfo
