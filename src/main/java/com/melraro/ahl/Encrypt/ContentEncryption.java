/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, turning a caller's key
 * string into a 16-byte key. The String methods convert between UTF-8 text and Base64, get the key
 * from getKeyBytes and hand off to the byte[] methods. The same derived bytes act as both key and
 * IV, so equal text and key strings always give equal ciphertext, and decrypt needs the exact key
 * string that encrypt used.
 */
package com.melraro.ahl.Encrypt;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ContentEncryption {

    public String key = "YOUR_ENCRYPTION_KEY";

    public String encrypt(String str, String SecretKey) throws UnsupportedEncodingException, InvalidKeyException, 
                    NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        final byte[] bytes = str.getBytes("UTF-8");
        // Passed below as both the key and the IV; CBC needs a 16-byte IV, and getKeyBytes always
        // returns 16 bytes.
        byte[] keyBytes = getKeyBytes(SecretKey);
        return Base64.encodeToString(encrypt(bytes, keyBytes, keyBytes),Base64.DEFAULT);
        
    }

    public byte[] encrypt(byte[] plainBytes, byte[] keyBytes, byte[] ivBytes) throws NoSuchAlgorithmException,
                    NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // Padding grows the output to the next multiple of 16 bytes: 5 plain bytes give 16, and
        // exactly 16 give 32.
        Cipher ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ecipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
        byte[] encrypted = ecipher.doFinal(plainBytes);
        return encrypted;
    }

    public String decrypt(String code,String SecretKey) throws GeneralSecurityException, IOException {

        final byte[] bytes = Base64.decode(code,Base64.DEFAULT);
        final byte[] keyBytes = getKeyBytes(SecretKey);
        return new String(decrypt(bytes, keyBytes, keyBytes), "UTF-8");

       }

    public byte[] decrypt(byte[] plainBytes, byte[] keyBytes, byte[] ivBytes) throws NoSuchAlgorithmException,
                    NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        dcipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
        // Throws IllegalBlockSizeException when the input length is not a multiple of 16, and
        // BadPaddingException when the decrypted padding does not check out.
        byte[] decrypted = dcipher.doFinal(plainBytes);
        return decrypted;
    }

    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException{

        // Always 16 bytes: the 3-byte key "abc" fills the first 3 slots and leaves 13 zero bytes,
        // while a 20-byte key keeps only its first 16.
        byte[] keyBytes= new byte[16];
        byte[] parameterKeyBytes= key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

}
