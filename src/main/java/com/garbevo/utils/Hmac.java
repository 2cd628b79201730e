/*
 * Computes an HMAC of msg with the given key and JCA algorithm name. It returns the digest as
 * lowercase hex, or null when the encoding, algorithm or key is rejected.
 */
package com.garbevo.utils;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {

    @Nullable
    public static String hmacDigest(String msg, String keyString, String algo) {
        String digest = null;
        try {
            SecretKeySpec key = new SecretKeySpec((keyString).getBytes("UTF-8"), algo);
            Mac mac = Mac.getInstance(algo);
            mac.init(key);
            // The message is encoded as ASCII, while the key uses UTF-8.
            byte[] bytes = mac.doFinal(msg.getBytes("ASCII"));
            StringBuffer hash = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking keeps each byte positive, so -1 becomes 255 and gives "ff". A single
                // digit such as "a" is padded to "0a", so every byte yields two characters.
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    hash.append('0');
                }
                hash.append(hex);
            }
            digest = hash.toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException ignore) {
        }
        return digest;
    }
}
