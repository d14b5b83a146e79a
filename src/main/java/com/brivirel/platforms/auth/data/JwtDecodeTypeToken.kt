/*
 * Captures Map<String, String> as a runtime generic type for Gson.
 */
package com.brivirel.platforms.auth.data

import com.google.gson.reflect.TypeToken

class JwtDecodeTypeToken : TypeToken<Map<String, String>>()
