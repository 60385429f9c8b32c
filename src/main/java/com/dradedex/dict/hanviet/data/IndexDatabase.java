/*
 * Runs prefix searches against a local index database kept in a dot-named folder under external
 * storage, shared through one lazily created instance. getInstance must run before searchWords,
 * because the static openDatabase opens through that instance, and the database is closed again
 * after every search.
 */
package com.dradedex.dict.hanviet.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.util.ArrayList;

public class IndexDatabase  extends AssetDatabaseHelper{

	private static IndexDatabase instance;
	private static SQLiteDatabase database;
	public IndexDatabase(Context c){
		super(c, "index.db", Environment.getExternalStorageDirectory().getAbsolutePath()+"/."+c.getPackageName(), null, 1);
	}
	
	public static synchronized IndexDatabase getInstance(Context c){
		if(instance==null){
			instance = new IndexDatabase(c);
		}
		return instance;
	}
	
	/**
	 * Any failure gives false, including a null instance when getInstance was never called, so
	 * searchWords then returns an empty list.
	 */
	private static boolean openDatabase() {
		try {
			if ((database == null) || (!database.isOpen()))
			{
				database = instance.getWritableDatabase();
			}
			return true;
		} catch (Exception e) {

		}
		return false;
	}
	
	public ArrayList<WordEntry> searchWords(String prefix){
		ArrayList<WordEntry> list = new ArrayList<WordEntry>();
		if(prefix.length()==0)
			return list;

		if(!openDatabase())
			return list;
		
		// Any Basic Latin letter selects tbl_en_kr, otherwise tbl_kr_en is used; e.g. app searches
		// tbl_en_kr for app% and returns at most ten rows by ascending _id.
		boolean isEnglish = false; 
		for(char c : prefix.toCharArray()) {
	        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of( c );
	        if(   Character.isLetter(c) && (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) ) {
	            isEnglish = true;
	            break;
	        }
	    }
		
		String query_kr_en = "SELECT *"
				+ " FROM tbl_kr_en";
		
		query_kr_en = query_kr_en + " WHERE "
				+ " word "
				+ " LIKE ?";
		query_kr_en = query_kr_en
				+ " ORDER BY _id ASC"
				+ "";
		query_kr_en = query_kr_en
				+ " LIMIT 0,10";

		String query_en_kr = "SELECT *"
				+ " FROM tbl_en_kr";
		
		query_en_kr = query_en_kr + " WHERE "
				+ " word "
				+ " LIKE ?";
		query_en_kr = query_en_kr
				+ " ORDER BY _id ASC"
				+ "";
		query_en_kr = query_en_kr
				+ " LIMIT 0,10";
		
		
		if(isEnglish) {
			Cursor cursor = database.rawQuery(query_en_kr, new String[] { prefix + "%" });			
			if (cursor.moveToFirst()) {
				do {
					WordEntry entry = new WordEntry();
					// Columns are read by position, so each table must keep word, meaning and id
					// as its first three columns.
					entry.word = cursor.getString(0);
					entry.meaning = cursor.getString(1);
					entry.id = cursor.getString(2);
					entry.isEnglish = true;
					list.add(entry);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}else {
			Cursor crs = database.rawQuery(query_kr_en, new String[] { prefix + "%" });			
			if (crs.moveToFirst()) {
				do {
					WordEntry entry = new WordEntry();
					entry.word = crs.getString(0);
					entry.meaning = crs.getString(1);
					entry.id = crs.getString(2);
					entry.isEnglish = false;
					list.add(entry);
				} while (crs.moveToNext());
			}
			crs.close();
		}
		
		// Closing here means the next search reopens through openDatabase.
		database.close();
		return list;
	}
	
	@Override
    protected void finalize() throws Throwable {
        if (instance != null) {
        	instance.close();
        }
        super.finalize();
    }
}
