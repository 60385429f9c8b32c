/*
 * A single shared helper over dictionary.db, stored in a dot-prefixed folder named after the
 * package in external storage. It looks up one entry by id in either the English-to-Korean or the
 * Korean-to-English table and decrypts the stored content. toHtml wraps an entry in a styled block
 * for display.
 */
package com.dradedex.dict.hanviet.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class DictionaryDatabase extends AssetDatabaseHelper {

	private static DictionaryDatabase instance;

	public DictionaryDatabase(Context c) {
		// For a package p, the file is <external storage>/.p/dictionary.db, at schema version 1.
		super(c, "dictionary.db", Environment.getExternalStorageDirectory().getAbsolutePath()+"/."+c.getPackageName(), null, 1);
	}

	/**
	 * synchronized so concurrent first calls create one instance; the context from the first call
	 * is the one kept.
	 */
	public static synchronized DictionaryDatabase getInstance(Context c) {
		if (instance == null) {
			instance = new DictionaryDatabase(c);
		}
		return instance;
	}

	public WordEntry getWord(String id, boolean isEnglish) {
		SQLiteDatabase database = getWritableDatabase();
		// The table name comes from the boolean, and the id is passed only as a bound ? argument.
		Cursor cursor = database.rawQuery("SELECT content FROM " + (isEnglish ? "tbl_en_kr" : "tbl_kr_en")
				+ " WHERE _id = ?", new String[] { id });
		WordEntry entry = null;
		// Returns null when no row has this id.
		if (cursor.moveToFirst()) {
			entry = new WordEntry();
			entry.id = id;
			entry.meaning = AesDecryptor.decrypt(cursor.getString(0));
			entry.isEnglish = isEnglish;
		}
		cursor.close();
		// The database is closed after each lookup, so the next call reopens it through
		// getWritableDatabase.
		database.close();
		return entry;
	}

	public String toHtml(WordEntry entry) {
		// Newlines become <br/> so multi-line meanings keep their breaks in the HTML.
		return "<div style='color:#1B5E20;'><h3>" + entry.word + "</h3>" + entry.meaning.replace("\n", "<br/>") + "</div>";
	}
}
