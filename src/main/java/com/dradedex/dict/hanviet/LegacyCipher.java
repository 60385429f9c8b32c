/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, using one 16-byte array built from
 * a fixed literal as both key and IV; any failure returns the exception's text instead of
 * plaintext.
 */
package com.dradedex.dict.hanviet;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LegacyCipher
{
	
	public static String seed = "abc123j";
    public static String decrypt(String encrypted) {
        try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] keyBytes = new byte[16];
			byte[] seedBytes = "YOUR_AES_KEY".getBytes("UTF-8");
			// Seed bytes are cut or zero-padded to 16, e.g. a 7-byte seed leaves nine zero bytes.
			int length=seedBytes.length > keyBytes.length ? keyBytes.length : seedBytes.length;
			System.arraycopy(seedBytes, 0, keyBytes, 0, length);
			cipher.init(Cipher.DECRYPT_MODE,
					new SecretKeySpec(keyBytes, "AES"),
					new IvParameterSpec(keyBytes));
			byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
			
			return new String(decrypted,"UTF-8");
		} catch (Exception e) {
			return e.toString();
		}
	}

}
