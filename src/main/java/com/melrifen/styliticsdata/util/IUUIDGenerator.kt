package com.melrifen.styliticsdata.util

import java.util.UUID

interface IUUIDGenerator {
    /**
     * The stored id is reused on every call; when prefs is null nothing is saved, so each call
     * returns a new id.
     */
    fun getOrCreateUuid(): String {
        val sharedPreferences = SharedPrefUtil.prefs
        var uuidString = sharedPreferences?.getString("uuid", "")

        // Generate and store a new uuid if none is stored yet
        if (uuidString.isNullOrEmpty()) {
            uuidString = UUID.randomUUID().toString()
            val editor = sharedPreferences?.edit()
            editor?.putString("uuid", uuidString)
            editor?.apply()
        }
        return uuidString
    }
}
