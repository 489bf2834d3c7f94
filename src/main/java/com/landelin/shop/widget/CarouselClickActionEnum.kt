/*
 * Names which part of a carousel item was clicked; each click listener call receives one.
 */
package com.landelin.shop.widget

enum class CarouselClickActionEnum {
  CTA_ACTION,
  DETAIL_LICK_ACTION,
  IMAGE_ACTION,
}
