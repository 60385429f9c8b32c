/*
 * Checks that AesDecryptor and LegacyCipher turn the same stored ciphertext into "apple". It also
 * checks how each handles base64 input that is not a ciphertext: AesDecryptor returns an empty
 * string, and LegacyCipher returns text containing "Exception".
 */
package com.dradedex.dict.hanviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradedex.dict.hanviet.data.AesDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherTest {

	private static final String APPLE = "J6eToBxLXF9A5wmpNT2Wgw==";

	@Test
	public void decryptorsReturnThePlainText() {
		assertEquals("apple", AesDecryptor.decrypt(APPLE));
		assertEquals("apple", LegacyCipher.decrypt(APPLE));
	}

	@Test
	public void decryptorsReportInputThatIsNoCiphertext() {
		assertEquals("", AesDecryptor.decrypt("YWJj"));
		assertTrue(LegacyCipher.decrypt("YWJj").contains("Exception"));
	}
}
