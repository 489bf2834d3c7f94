package com.landelin.core.utils

class SecurityUtil {

    companion object {
        fun rot13(toObfuscate: String): String {
            val builder = toObfuscate.map {
                val code = it.code
                val isUpperCase = code in 65..90
                val isLowerCase = code in 97..122
                val newCode = if (isUpperCase) {
                    val newLetter = (code + 13)
                    if (newLetter > 90) newLetter - 26 else newLetter
                } else if (isLowerCase) {
                    val newLetter = (code + 13)
                    if (newLetter > 122) newLetter - 26 else newLetter
                } else if (it.isDigit()) {
                    val newLetter = code + 5
                    if (newLetter > 57) newLetter - 10 else newLetter
                } else {
                    code
                }
                newCode.toChar()
            }
            return builder.joinToString("")
        }
    }

}
