/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, using the 16-byte form of keySeed
 * as both key and IV; any failure returns an empty string.
 */
package com.dradedex.dict.hanviet.data;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor
{
	
	/**
	 * Public and mutable, so changing it affects every later decrypt call.
	 */
	public static String keySeed = "YOUR_AES_KEY";
    public static String decrypt(String encrypted) {
        try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] keyBytes = new byte[16];
			byte[] seedBytes = keySeed.getBytes("UTF-8");
			// Seed bytes are cut or zero-padded to 16, e.g. 20 bytes keep the first 16.
			int length=seedBytes.length > keyBytes.length ? keyBytes.length : seedBytes.length;
			System.arraycopy(seedBytes, 0, keyBytes, 0, length);
			cipher.init(Cipher.DECRYPT_MODE,
					new SecretKeySpec(keyBytes, "AES"),
					new IvParameterSpec(keyBytes));
			byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
			
			return new String(decrypted,"UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

}
