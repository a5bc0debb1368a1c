/*
 * Shows poems whose starred column equals 1 and opens a tapped one in ShowPoemActivity, passing
 * the row id as the "poem_id" extra.
 */
package com.alrilin.poems;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.alrilin.poems.Poems.Author;
import com.alrilin.poems.Poems.Poem;

public class FavouritesActivity extends ListActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourites_list);
		populate();
	}

	private void populate() {
		// The selection matches starred = 1, the same value ShowPoemActivity treats as starred.
		// The adapter also binds the author firstname column, so the cursor for the poems URI must
		// include it alongside title and _id.
		Cursor c = managedQuery(Poem.CONTENT_URI, null, Poem.STARRED + " = ?", new String[] { "1" }, null);
		ListAdapter adapter = new SimpleCursorAdapter(
				this, R.layout.favourites_item, c,
				new String[] { Author.FIRSTNAME,  Poem.TITLE },
				new int[] { R.id.textViewFirstName, R.id.textViewPoemName }
		);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, ShowPoemActivity.class);
		intent.putExtra("poem_id", id);
		startActivity(intent);
	}
}
