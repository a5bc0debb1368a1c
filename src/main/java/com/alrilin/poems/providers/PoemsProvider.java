/*
 * Maps the two URIs to codes once, then routes each query: authors go straight to the authors
 * table, and poems go through an inner join with authors so each poem row carries its author's
 * names and description. Only the poems URI can be updated, and inserts and deletes throw.
 * onCreate must build the helper before any query or update uses it.
 */
package com.alrilin.poems.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alrilin.poems.Poems;
import com.alrilin.poems.Poems.Author;
import com.alrilin.poems.Poems.Poem;

/**
 * Serves the authors and the poems, each poem with its author's columns, from the copied database.
 */
public class PoemsProvider extends ContentProvider {
	/**
	 * Match codes for sUriMatcher; any other URI gets NO_MATCH and lands in the default branch or
	 * the update check.
	 */
	private static final int AUTHORS = 1;
	private static final int POEMS = 2;

	private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		sUriMatcher.addURI(Poems.AUTHORITY, "authors", AUTHORS);
		sUriMatcher.addURI(Poems.AUTHORITY, "poems", POEMS);
	}

	/**
	 * An inner join, so a poem whose author_id has no matching authors row never appears in
	 * results.
	 */
	private static final String POEMS_JOIN = "poems JOIN authors ON poems.author_id = authors._id";
	// Only the poem's _id, so that the rows hand on poem ids.
	private static final String[] POEM_COLUMNS = { "poems.*", Author.FIRSTNAME, Author.LASTNAME,
			Author.DESCRIPTION };

	// Opens the database on the first query, after AuthorsActivity has copied it.
	private DatabaseCopier mDatabase;

	@Override
	public boolean onCreate() {
		mDatabase = new DatabaseCopier(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		switch (sUriMatcher.match(uri)) {
		case AUTHORS:
			// The caller's projection goes through unchanged, so null returns every authors
			// column; a null or empty sort order falls back to the author default.
			return mDatabase.getWritableDatabase().query("authors", projection, selection, selectionArgs,
					null, null, TextUtils.isEmpty(sortOrder) ? Author.DEFAULT_SORT_ORDER : sortOrder);
		case POEMS:
			// A null projection becomes POEM_COLUMNS; because both tables have _id, callers must
			// write a selection on it as poems._id, as the tests do.
			return mDatabase.getWritableDatabase().query(POEMS_JOIN,
					projection != null ? projection : POEM_COLUMNS, selection, selectionArgs,
					null, null, TextUtils.isEmpty(sortOrder) ? Poem.DEFAULT_SORT_ORDER : sortOrder);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates hit the bare poems table, so an unqualified "_id = ?" selection works here,
		// unlike in the poems query.
		if (sUriMatcher.match(uri) != POEMS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return mDatabase.getWritableDatabase().update("poems", values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
