/*
 * Lists every author from the content provider and opens either the chosen author's poems or the
 * favourites screen. On first launch, tracked by a boolean in a private preferences file, onCreate
 * copies the bundled database into place before querying. Once the copy succeeds the flag is
 * saved, so later launches skip the copy. A tapped row's id is handed on as the "author_id" extra.
 */
package com.alrilin.poems;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.alrilin.poems.Poems.Author;
import com.alrilin.poems.providers.DatabaseCopier;

import java.io.IOException;

public class AuthorsActivity extends ListActivity {
	/**
	 * onCreate and copyDatabase must read and write the same file and key, or the copy would
	 * repeat on every launch.
	 */
	public static final String PREF_FILE = "pref-file";
	public static final String POEM_INIT = "poem-init";

	public static final int INIT_POEM_ACT = 1;

	private ImageButton mButtonFavourites;

	private View.OnClickListener mFavouritesClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(AuthorsActivity.this, FavouritesActivity.class);
			startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.authors_list);

		SharedPreferences prefs = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
		boolean init = prefs.getBoolean(POEM_INIT, false);

		// The copy runs before populateAuthors so that the author query sees the copied data.
		if (!init) {
			copyDatabase();
		}

		populateAuthors();

		mButtonFavourites = (ImageButton) findViewById(R.id.imageButtonFavourites);
		mButtonFavourites.setOnClickListener(mFavouritesClicked);
	}

	public void copyDatabase() {
		DatabaseCopier dbCopier = new DatabaseCopier(this);
		try {
			dbCopier.createDataBase();
			SharedPreferences settings = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// The flag is set only after createDataBase returns. If it throws an IOException, the
			// flag stays false, the Error ends this launch, and the copy is tried again on the
			// next one.
			editor.putBoolean(POEM_INIT, true);
			editor.commit();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		} finally {
			dbCopier.close();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case INIT_POEM_ACT:
			populateAuthors();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void populateAuthors() {
		Cursor c = managedQuery(Author.CONTENT_URI, null, null, null, null);
		ListAdapter adapter = new SimpleCursorAdapter(
				this, R.layout.authors_item, c,
				new String[] { Author.FIRSTNAME, Author.LASTNAME, Author.DESCRIPTION },
				new int[] { R.id.textViewFirstName, R.id.textViewLastName, R.id.textViewDescription }
		);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, PoemsActivity.class);
		// The id is the tapped author's row _id. PoemsActivity reads it with -1 as the value for a
		// missing extra.
		intent.putExtra("author_id", id);
		startActivity(intent);
	}
}
