/*
 * Subclassing TypeToken keeps the Map<String, String> type argument available to Gson at runtime.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.google.gson.reflect.TypeToken

class ModernModesModelToMapTypeToken : TypeToken<Map<String, String>>()
