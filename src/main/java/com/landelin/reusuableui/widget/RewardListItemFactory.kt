/*
 * Maps an index to its item's content type through RewardListKey, which returns null for every
 * item.
 */
package com.landelin.reusuableui.widget

import com.landelin.repositories.account.models.RewardItem

internal class RewardListItemFactory(val itemFactory: RewardListKey, val items: List<RewardItem>) : Function1<Int, Any?> {

  override fun invoke(index: Int): Any? {
    return itemFactory(items[index])
  } 

}
