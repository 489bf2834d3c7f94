/*
 * The private constructor blocks instances, leaving only the empty companion object as a
 * namespace.
 */
package com.landelin.account.authenticated.landing.scorecard.points

class PointsHistoryFragmentDirections private constructor() {
  companion object
}
