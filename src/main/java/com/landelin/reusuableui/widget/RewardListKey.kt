package com.landelin.reusuableui.widget

// Content type of a reward list item; every item has none.
internal object RewardListKey : Function1<Any?, Any?> {

  /**
   * The same null for every item, so any row's composition can be reused for any other.
   */
  override fun invoke(item: Any?): Any? {
    return null
  } 

}
