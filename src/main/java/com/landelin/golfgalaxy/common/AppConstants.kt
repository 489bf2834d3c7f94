/*
 * Holds an empty companion object and nothing else, so it defines no constants.
 */
package com.landelin.golfgalaxy.common

class AppConstants {
    companion object
}
