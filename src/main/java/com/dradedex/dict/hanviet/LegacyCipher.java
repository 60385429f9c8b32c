package com.dradedex.dict.hanviet;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LegacyCipher
{
	
	public static String seed = "abc123j";
    public static String decrypt(String seed) {
        try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] ivsb = new byte[16];
			byte[] ivba = "YOUR_AES_KEY".getBytes("UTF-8");
			int length=ivba.length > ivsb.length ? ivsb.length : ivba.length;
			System.arraycopy(ivba, 0, ivsb, 0, length);
			cipher.init(Cipher.DECRYPT_MODE,
					new SecretKeySpec(ivsb, "AES"),
					new IvParameterSpec(ivsb));
			byte[] decrypted = cipher.doFinal(Base64.decode(seed, Base64.DEFAULT));
			
			return new String(decrypted,"UTF-8");
		} catch (Exception e) {
			return e.toString();
		}
	}

}
