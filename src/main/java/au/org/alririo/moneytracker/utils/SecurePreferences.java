/*
 * Stores strings in Android SharedPreferences as Base64 text of AES/CBC ciphertext and reads them
 * back, parsing booleans and ints from the decrypted text. The key and IV both come from one
 * SHA-256 hash of the package name, made in the constructor, so the same text always encrypts to
 * the same string. Encrypted keys depend on that: toKey must produce the same string again for a
 * read to find the stored entry. Values written under one package name don't decrypt to their text
 * under another.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences store whose values (and keys, when asked) are written AES encrypted,
 * with a key derived from the app's package name.
 */
public class SecurePreferences {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final SharedPreferences mPreferences;
    private final boolean mEncryptKeys;
    private final SecretKeySpec mKey;
    private final IvParameterSpec mIv;

    public SecurePreferences(Context context, String preferenceName, boolean encryptKeys) {
        mPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        mEncryptKeys = encryptKeys;
        try {
            // The 32-byte hash is the AES key, which makes it AES-256. Its first 16 bytes, one AES
            // block, are the IV.
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(hash, "AES");
            mIv = new IvParameterSpec(Arrays.copyOf(hash, 16));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        // A null value throws in encrypt before anything is written.
        mPreferences.edit().putString(toKey(key), encrypt(value)).apply();
    }

    public String getString(String key, String defValue) {
        String value = mPreferences.getString(toKey(key), null);
        return value == null ? defValue : decrypt(value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        // parseBoolean gives false for any text other than "true", ignoring case.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public Integer getInt(String key, int defValue) {
        String value = getString(key, null);
        // Text that is not a whole number throws NumberFormatException.
        return value == null ? defValue : Integer.valueOf(value);
    }

    private String toKey(String key) {
        return mEncryptKeys ? encrypt(key) : key;
    }

    private String encrypt(String value) {
        byte[] bytes = crypt(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private String decrypt(String value) {
        // A stored string that encrypt didn't write fails here: bad Base64 throws
        // IllegalArgumentException, and bad padding surfaces as IllegalStateException.
        byte[] bytes = crypt(Cipher.DECRYPT_MODE, Base64.decode(value, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, mKey, mIv);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
