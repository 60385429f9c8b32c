/*
 * Opens an SQLite database file kept in a chosen directory. On the first request, if the file is
 * missing, it unpacks the file from a zipped asset. Both the path handed to SQLiteOpenHelper and
 * the File used for the existence check join storageDirectory and name, so the check and the open
 * refer to the same file. onCreate and onUpgrade are empty, so the schema and data come only from
 * the asset.
 */
package com.dradedex.dict.hanviet.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

	private final Context context;
	private final String name;
	private final File file;

	public AssetDatabaseHelper(Context context, String name, String storageDirectory, CursorFactory factory, int version) {
		super(context, storageDirectory + "/" + name, factory, version);
		this.context = context;
		this.name = name;
		this.file = new File(storageDirectory, name);
	}

	/**
	 * synchronized so two threads cannot both find the file missing and copy it at the same time.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// The copy happens only while the file is absent; later calls open the existing file
		// directly.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				// The asset path is databases/<name>.zip; for example, DictionaryDatabase reads
				// databases/dictionary.db.zip.
				ZipUtils.copyStream(ZipUtils.openZipEntry(context.getAssets().open("databases/" + name + ".zip")),
						new FileOutputStream(file));
			} catch (IOException e) {
				// Rewrapped as the unchecked SQLiteException because this override cannot declare
				// IOException.
				throw new SQLiteException("unable to copy database " + name, e);
			}
		}
		return super.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
