/*
 * Holds only an empty companion object, so it defines no constants.
 */
package com.landelin.repositories.content

class HomrPageConstants {
    companion object
}
