package com.oblaro.academiaau.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** Encrypts the password for the sign-in request with the server's RSA public key. */
object RSAEncryption {

    private const val PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3Skr6V6JsyW60F94JRsZmAXDwtgOmJ3488oxUglRVG9yMA9cvmj/e0dHR0wGgZXu0Vr9IqqfhlWaksa4AqqGgRBsDixeImpEMFxeEehqo7Me4sX25S/WbMUhFtblhz/sNriovJmAtHVLtpOhQVEVr1r2HfcxqzajjcLYtn57yM5nG3JLmwNA+T30moW3scOFGIYt8fRqN6GdLeG//6OkKU3pCcSxwy2eRXPS73M7W9CtGXumqMaDM4Pcn6jGwsYZ5v/bje0IHacYfERpIy5zqs5BLnFZP/ZSwUPbbj0XJe8mqmxH2fj3BouylWHmu5hjTZHG469Ztn/TTLmp17mCqwIDAQAB"

    /** RSA/ECB/PKCS1Padding over the UTF-8 bytes, returned as Base64 without line breaks. */
    fun encryptData(data: String): String {
        val keySpec = X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP))
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
