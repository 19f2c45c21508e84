/*
 * Two static helpers for the OCR flow: sign hashes a string into the hex form that
 * ImgTransTextTest expects in the request's sign parameter, and getPath turns a picker result into
 * a file path.
 */
package resize.big.da.mirror.util;

import com.luck.picture.lib.entity.LocalMedia;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImagePathResolver {
    /** The OCR API's request sign: the lowercase hex MD5 of the text. */
    public static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so every byte gives two lowercase digits and the
                // result is always 32 characters. A byte 0x0a prints as 0a, and a negative byte
                // such as -1 prints as ff because the formatter treats a Byte as unsigned.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** The picked picture's file; from Android 10 on, getPath is a content URI. */
    public static String getPath(LocalMedia media) {
        return media.getRealPath();
    }
}
