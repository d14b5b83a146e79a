/*
 * Produces the secret string while the object is being constructed, so there is never an instance
 * without one. The init block runs in a fixed order. An InstallReferrerDetails built from
 * SecretSource.referrerUrl supplies a symbol list, which is turned into text and decoded with
 * Codec into key bytes. A fixed encoded blob is then decoded and split, and the cipher is set up
 * and run. Any failure in these steps throws out of the constructor. The platformsSlot parameter
 * is not read anywhere in this class.
 */
package app.events

import app.di2.PlatformsSlotF
import app.codec2.Codec
import app.secrets.SecretSource
import app.symbols.Symbol
import event.installreferrer.InstallReferrerDetails
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Decrypts the embedded secret with the AES key spelled out by a list of symbols.
// The encrypted data holds the 16-byte IV followed by the cipher text.
internal class SecretDecryptor(platformsSlot: PlatformsSlotF) {
    /**
     * Assigned once at the end of init and read-only afterwards.
     */
    val secret: String

    init {
        val rawReferrerUrl = InstallReferrerDetails(SecretSource.referrerUrl)
        // Each symbol becomes exactly one character, so the text has as many characters as there
        // are symbols; for example UPPERCASE_A, N1, DOT joins to "A1.". The when is used as an
        // expression and must cover every Symbol, so a new Symbol value needs a branch here.
        val encodedKey = rawReferrerUrl.symbols.joinToString(separator = "") {
            when (it) {
                Symbol.UPPERCASE_A -> "A"
                Symbol.UPPERCASE_B -> "B"
                Symbol.UPPERCASE_C -> "C"
                Symbol.UPPERCASE_D -> "D"
                Symbol.UPPERCASE_E -> "E"
                Symbol.UPPERCASE_F -> "F"
                Symbol.UPPERCASE_G -> "G"
                Symbol.UPPERCASE_H -> "H"
                Symbol.UPPERCASE_I -> "I"
                Symbol.UPPERCASE_J -> "J"
                Symbol.UPPERCASE_K -> "K"
                Symbol.UPPERCASE_L -> "L"
                Symbol.UPPERCASE_M -> "M"
                Symbol.UPPERCASE_N -> "N"
                Symbol.UPPERCASE_O -> "O"
                Symbol.UPPERCASE_P -> "P"
                Symbol.UPPERCASE_Q -> "Q"
                Symbol.UPPERCASE_R -> "R"
                Symbol.UPPERCASE_S -> "S"
                Symbol.UPPERCASE_T -> "T"
                Symbol.UPPERCASE_U -> "U"
                Symbol.UPPERCASE_V -> "V"
                Symbol.UPPERCASE_W -> "W"
                Symbol.UPPERCASE_X -> "X"
                Symbol.UPPERCASE_Y -> "Y"
                Symbol.UPPERCASE_Z -> "Z"
                Symbol.LOWERCASE_A -> "a"
                Symbol.LOWERCASE_B -> "b"
                Symbol.LOWERCASE_C -> "c"
                Symbol.LOWERCASE_D -> "d"
                Symbol.LOWERCASE_E -> "e"
                Symbol.LOWERCASE_F -> "f"
                Symbol.LOWERCASE_G -> "g"
                Symbol.LOWERCASE_H -> "h"
                Symbol.LOWERCASE_I -> "i"
                Symbol.LOWERCASE_J -> "j"
                Symbol.LOWERCASE_K -> "k"
                Symbol.LOWERCASE_L -> "l"
                Symbol.LOWERCASE_M -> "m"
                Symbol.LOWERCASE_N -> "n"
                Symbol.LOWERCASE_O -> "o"
                Symbol.LOWERCASE_P -> "p"
                Symbol.LOWERCASE_Q -> "q"
                Symbol.LOWERCASE_R -> "r"
                Symbol.LOWERCASE_S -> "s"
                Symbol.LOWERCASE_T -> "t"
                Symbol.LOWERCASE_U -> "u"
                Symbol.LOWERCASE_V -> "v"
                Symbol.LOWERCASE_W -> "w"
                Symbol.LOWERCASE_X -> "x"
                Symbol.LOWERCASE_Y -> "y"
                Symbol.LOWERCASE_Z -> "z"
                Symbol.N0 -> "0"
                Symbol.N1 -> "1"
                Symbol.N2 -> "2"
                Symbol.N3 -> "3"
                Symbol.N4 -> "4"
                Symbol.N5 -> "5"
                Symbol.N6 -> "6"
                Symbol.N7 -> "7"
                Symbol.N8 -> "8"
                Symbol.N9 -> "9"
                Symbol.SPACE -> " "
                Symbol.DASH -> "-"
                Symbol.COMMA -> ","
                Symbol.SEMICOLON -> ";"
                Symbol.COLON -> ":"
                Symbol.APOSTROPHE -> "'"
                Symbol.QUOTATION -> "\""
                Symbol.PLUS -> "+"
                Symbol.EQUALS -> "="
                Symbol.PAREN_LEFT -> "("
                Symbol.PAREN_RIGHT -> ")"
                Symbol.ASTERISK -> "*"
                Symbol.AMPERSAND -> "&"
                Symbol.CARET -> "^"
                Symbol.PERCENT -> "%"
                Symbol.DOLLAR -> "$"
                Symbol.POUND -> "#"
                Symbol.AT -> "@"
                Symbol.EXCLAMATION -> "!"
                Symbol.QUESTION_MARK -> "?"
                Symbol.BACK_SLASH -> "\\"
                Symbol.FORWARD_SLASH -> "/"
                Symbol.CURLY_LEFT -> "{"
                Symbol.CURLY_RIGHT -> "}"
                Symbol.BRACKET_LEFT -> "["
                Symbol.BRACKET_RIGHT -> "]"
                Symbol.BAR -> "|"
                Symbol.LESS_THAN -> "<"
                Symbol.GREATER_THAN -> ">"
                Symbol.UNDERSCORE -> "_"
                Symbol.DOT -> "."
            }
        }

        // Only the byte count that Codec.decode produces is checked below; the length of
        // encodedKey itself is never tested.
        val decryptionKey = Codec.decode(encodedKey)

        val decoded = Codec.decode("fqqluP6bwK5TQUtRO3pzmRcQlDWGgzs8EZKE9w/1Uy4/slTg0ksBuPquANofCPfjAj4xqSa/7joNuu0+HUf09w==")
        // copyOfRange returns new arrays, so iv and cipherText do not share storage with decoded;
        // the 16-byte split matches the AES block size, which IvParameterSpec must have for CBC.
        val iv = decoded.copyOfRange(0, 16)
        val cipherText = decoded.copyOfRange(16, decoded.size)

        // With PKCS5 padding, doFinal strips the padding and can throw BadPaddingException when
        // the key does not match the data.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // A 16-byte key selects AES-128; a key of any other size ends construction with a
        // RuntimeException before the cipher is initialised.
        if (decryptionKey.size != 16) {
            throw RuntimeException("SecretKey length is not 16 chars")
        }
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(decryptionKey, "AES"), IvParameterSpec(iv))

        // The decrypted bytes are read as UTF-8 to form the secret.
        secret = String(cipher.doFinal(cipherText), Charset.forName("UTF-8"))
    }
}
