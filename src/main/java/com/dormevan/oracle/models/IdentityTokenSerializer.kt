/*
 * Serializes IdentityToken as a single value: e hands value.token to the encoder, while f passes
 * the result of decoder.o() to IdentityToken.parse and rethrows any Exception from that parse as
 * f_2 keeping its message.
 */
package com.dormevan.oracle.models

import Eh.a_2
import Eh.f_2
import Gh.k
import Gh.e_2
import Hh.c_2
import Hh.d_2
import Ih.h0_2

internal object IdentityTokenSerializer : a_2<IdentityToken> {
  private val descriptor: h0_2 = k.a("IdentityToken", e_2.i_2)

  override fun d(): Gh.f_2 = descriptor

  override fun e(encoder: d_2, value: IdentityToken) {
    encoder.d0(value.token)
  }

  override fun f(decoder: c_2): IdentityToken {
    val encodedString = decoder.o()
    try {
      return IdentityToken.parse(encodedString)
    } catch (e: Exception) {
      throw f_2("Failed to decode IdentityToken: ${e.message}")
    }
  }
}
