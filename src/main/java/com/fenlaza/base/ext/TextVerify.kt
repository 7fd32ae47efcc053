/*
 * Matches whole strings: 11 digits starting 1 then 3–9, and 6–16-character passwords.
 */
package com.fenlaza.base.ext

import java.util.regex.Pattern

fun String.isPhoneNumber() = verify(this, """^1[3-9]\d{9}$""")

fun String.pwdVerify() = verify(this, """^.{6,16}$""")

private fun verify(txt: String, regex: String) = Pattern.matches(regex, txt)
