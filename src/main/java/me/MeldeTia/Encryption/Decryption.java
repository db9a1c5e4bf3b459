/*
 * Turns Base64 text back into the UTF-8 string that it encodes.
 */
package me.MeldeTia.Encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Decryption {
    public static String deCrypt(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
