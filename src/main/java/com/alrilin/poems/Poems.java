/*
 * Holds the provider authority, content URIs and column names shared by the activities' queries.
 * This keeps every query, selection and adapter binding spelling a table or column the same way.
 */
package com.alrilin.poems;

import android.net.Uri;
import android.provider.BaseColumns;

public class Poems {
	public static final String AUTHORITY = "com.alrilin.poems";
	
	public static final class Author implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/authors");
		
		public static final String FIRSTNAME = "firstname";
		public static final String LASTNAME = "lastname";
		public static final String DESCRIPTION = "description";
		
		public static final String DEFAULT_SORT_ORDER = FIRSTNAME + " ASC";
	}
	
	public static final class Poem implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/poems");

		public static final String AUTHOR_ID = "author_id";
		public static final String TITLE = "title";
		public static final String CONTENT = "content";
		public static final String STARRED = "starred";
		
		public static final String DEFAULT_SORT_ORDER = TITLE + " ASC";
	}
}
