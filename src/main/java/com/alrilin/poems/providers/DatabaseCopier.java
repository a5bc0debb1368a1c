package com.alrilin.poems.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the poems database, which is not created here but copied from the bundled asset.
 */
public class DatabaseCopier extends SQLiteOpenHelper {
	public static final String DB_NAME = "poems.db";

	private final Context mContext;

	public DatabaseCopier(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	/**
	 * Copies the bundled database over the app's database file.
	 */
	public void createDataBase() throws IOException {
		File file = mContext.getDatabasePath(DB_NAME);
		file.getParentFile().mkdirs();
		try (InputStream in = mContext.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
