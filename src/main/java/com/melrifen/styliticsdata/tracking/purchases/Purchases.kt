/*
 * Declares Purchases as a class with no members or state.
 */
package com.melrifen.styliticsdata.tracking.purchases

class Purchases
