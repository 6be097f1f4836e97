/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, writing and reading
 * Base64 text. The key and IV strings come from native methods in the "keys" library. Static
 * initializers run in source order, so the library is loaded before the block that reads them, and
 * the class fails to load if the library cannot be loaded. AESEncryption and AESDecryption apply
 * the stored key and IV; Encrypt and Decrypt take them as arguments.
 */
package com.ap.studentkits.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static String aesPrivateKey;


    private static String aesIvKey;

    static {
        System.loadLibrary("keys");
    }

    static {
        aesPrivateKey = getAesPrivateKey();
        aesIvKey = getAesIvKey();
    }

    public static native String getAesPrivateKey();

    public static native String getAesIvKey();

    public static String AESDecryption(String encryption) throws Exception {

        String DecryptedValue = Decrypt(aesPrivateKey, aesIvKey, encryption);
        return DecryptedValue;
    }

    public static String AESEncryption(String encryption) throws Exception {
        String EncryptedValue = Encrypt(aesPrivateKey, aesIvKey, encryption);
        return EncryptedValue;
    }

    public static String Decrypt(String sKey, String ivParameter, String text) {
        // A missing value stays missing; any other failure is thrown.
        if (text == null)
            return null;
        try {
            // substring(0, 32) needs a key string of at least 32 characters; 32 single-byte
            // characters give a 256-bit AES key.
            Key key = new SecretKeySpec(sKey.substring(0, 32).getBytes(), "AES");
            byte[] encrypted1 = Base64.decode(text, Base64.DEFAULT);
            // For CBC the IV must come to exactly 16 bytes, otherwise init throws and the failure
            // is rethrown below.
            byte[] ivByte = ivParameter.getBytes(StandardCharsets.UTF_8);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(ivByte);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            byte[] original = cipher.doFinal(encrypted1);
            return (new String(original, Charset.forName("UTF-8")));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Wraps every failure, such as a bad pad or non-Base64 input, in an unchecked
            // IllegalStateException, so callers of Decrypt need no checked catch.
            throw new IllegalStateException("Decryption failed", ex);
        }
    }

    public static String Encrypt(String sKey, String ivParameter, String text) {
        // A missing value, such as a token absent from a refused login, stays missing.
        if (text == null)
            return null;
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Key key = new SecretKeySpec(sKey.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES");
            byte[] encodedText = text.getBytes(StandardCharsets.UTF_8);
            byte[] ivByte = ivParameter.getBytes(StandardCharsets.UTF_8);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(ivByte);
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            byte[] encryptedByte = cipher.doFinal(encodedText);

            // DEFAULT wraps lines every 76 characters and adds a trailing newline, so long
            // ciphertexts contain line breaks; Base64.decode in Decrypt accepts them.
            return Base64.encodeToString(encryptedByte, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Encryption failed", e);
        }

    }


}
