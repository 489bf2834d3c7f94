/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.melrifen.styliticsdata.util

class WidgetRefreshObservable
