/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.melrifen.styliticsdata.network

class CheckInternetConnection
