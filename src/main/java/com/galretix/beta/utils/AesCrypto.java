/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a 128-bit key
 * derived from a passphrase string. Both encrypt and decrypt first call setKey, which overwrites
 * the static keyBytes and secretKeySpec that the cipher is then initialised with, so each call
 * uses the key string passed to that call. Any error in either direction is printed and becomes a
 * null return. Results come back as Base64 text produced with Base64.DEFAULT.
 */
package com.galretix.beta.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private static byte[] keyBytes;
    private static SecretKeySpec secretKeySpec;

    /**
     * Generate AES KEY
     *
     * @param myKey Secret Key
     */
    public static void setKey(String myKey) {
        try {
            keyBytes = myKey.getBytes(StandardCharsets.UTF_8);
            //After applying hashing algorithm converted to byte array
            keyBytes = MessageDigest.getInstance("SHA-1").digest(keyBytes);
            // SHA-1 yields 20 bytes, and keeping the first 16 gives a 128-bit AES key, so the same
            // passphrase always produces the same key.
            keyBytes = Arrays.copyOf(keyBytes, 16);
            secretKeySpec = new SecretKeySpec(keyBytes, "AES");

        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The method for encoding the string.
     *
     * @param text Text to be Encrypted
     * @param key  Secretkey
     * @return Encrypted text
     */
    public static String encrypt(String text, String key) {
        try {
            setKey(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // The plaintext is encoded as UTF-8 before encryption, and the encrypted bytes are
            // returned as Base64.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, including a null text or key, ends here and the method falls through to
            // return null.
            System.out.println("Error while encrypting: " + e.toString());
        }
        return null;

    }

    /**
     * @param strToDecrypt String to be Decrypted
     * @param key          Secretkey
     * @return Base64 of the decrypted bytes, or null on failure
     */
    public static String decrypt(String strToDecrypt, String key) {

        try {
            setKey(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return Base64.encodeToString(cipher.doFinal(strToDecrypt.replace("=", "=").getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            System.out.println("Error while decrypting: " + e.toString());
        }
        return null;
    }
}
