/*
 * Mutable record for one dictionary row: id, headword, meaning, direction.
 */
package com.dradedex.dict.hanviet.data;

public class WordEntry {
	public String id;
	public String word = "";
	public String meaning = "";
	public boolean isEnglish = true;
}
