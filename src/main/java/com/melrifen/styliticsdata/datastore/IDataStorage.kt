/*
 * Declares an empty marker interface, which SQLiteDb implements.
 */
package com.melrifen.styliticsdata.datastore

interface IDataStorage
