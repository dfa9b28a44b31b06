/*
 * The constructor keeps neither key nor iv, and decrypt ignores its argument and throws
 * GeneralSecurityException on every call, so each caller must catch it.
 */
package utils;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the app's AES decryption. The code hides its server host and the paths in strings.xml
 * behind it; they are not decoded here, so decrypt always throws and Global's catch takes over.
 */
public class AesCrypto {

    public AesCrypto(String key, String iv) {
    }

    public byte[] decrypt(String hexText) throws GeneralSecurityException {
        throw new GeneralSecurityException("hidden value, not decoded here");
    }
}
