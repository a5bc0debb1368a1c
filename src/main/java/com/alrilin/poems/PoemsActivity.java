/*
 * Shows one author's name and description above a list of that author's poems, with the author
 * chosen by the "author_id" extra from AuthorsActivity. The author row is queried first, and the
 * poems list is filled only when that row exists. Tapping a poem forwards to ShowPoemActivity with
 * the poem's row id.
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
import android.widget.TextView;

public class PoemsActivity extends ListActivity {
	
	private Cursor poemsCursor;
	private Cursor authorCursor;
	private long authorId;

	private TextView mTextViewFirstName;
	private TextView mTextViewLastName;
	private TextView mTextViewDescription;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.poems_list);
		
		mTextViewFirstName    = (TextView) findViewById(R.id.textViewFirstName);
		mTextViewLastName     = (TextView) findViewById(R.id.textViewLastName);
		mTextViewDescription  = (TextView) findViewById(R.id.textViewDescription);
		
		// -1 stands for a missing extra. In that case, or if no author row matches, both the
		// header and the list stay empty.
		authorId = getIntent().getLongExtra("author_id", -1);
		
		if (authorId != -1) {
			// The id is passed as a bind argument: author 7 becomes the selection "_id = ?" with
			// args {"7"}.
			authorCursor = managedQuery(Poems.Author.CONTENT_URI, null, Poems.Author._ID + " = ?", 
					new String[] { "" + authorId }, null);

			if (authorCursor.moveToFirst()) {
				String firstName = authorCursor.getString(authorCursor.getColumnIndex(Poems.Author.FIRSTNAME));
				String lastName = authorCursor.getString(authorCursor.getColumnIndex(Poems.Author.LASTNAME));
				String description = authorCursor.getString(authorCursor.getColumnIndex(Poems.Author.DESCRIPTION));
				
				mTextViewFirstName.setText(firstName);
				mTextViewLastName.setText(lastName);
				mTextViewDescription.setText(description);

				populatePoems(authorId);
			}
		}
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Copying the incoming intent carries its author_id extra along with the new poem_id.
		Intent intent = new Intent(getIntent());
		intent.setClass(this, ShowPoemActivity.class);
		intent.putExtra("poem_id", id);
		startActivity(intent);
	}

	private void populatePoems(long authorId) {
		// Only poems whose author_id column equals this author's id are listed, each row showing
		// its title.
		poemsCursor = managedQuery(Poems.Poem.CONTENT_URI, null, 
				Poems.Poem.AUTHOR_ID + " = ?", new String[] { "" + authorId }, null);
		ListAdapter adapter = new SimpleCursorAdapter(
				this, R.layout.poems_item, poemsCursor, new String[] { Poems.Poem.TITLE }, 
				new int[] { R.id.textViewPoemName }
		);
		setListAdapter(adapter);
	}
}
