/*
 * Decrypts a Base64 string with AES in CBC mode with PKCS7 padding, using a key and IV embedded as
 * Base64 constants, and returns the plaintext as UTF-8. One shared INSTANCE is exposed.
 */
package com.adsdk.core;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    public static final AesDecryptor INSTANCE = new AesDecryptor();

    /**
     * The input must be Base64 with default flags and decode to whole cipher blocks. A wrong key,
     * IV or padding surfaces as one of the declared checked exceptions, which go to the caller.
     */
    public final String decrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] textBytes = android.util.Base64.decode(data, 0);

        byte[] csbx = android.util.Base64.decode("OWIzeGgxazdqOGY1dzJ6Ng==", 0);

        SecretKeySpec secretKeySpec = new SecretKeySpec(csbx, "AES");

        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");

        byte[] ivDataB = android.util.Base64.decode("Mm03ZDR6OG4xeDZmOXEzZA==", 0);

        // Mode 2 is Cipher.DECRYPT_MODE.
        instance.init(2, secretKeySpec, new IvParameterSpec(ivDataB));

        byte[] plaintext = instance.doFinal(textBytes);
        return new String(plaintext, kotlin.text.Charsets.UTF_8);
    }

}
