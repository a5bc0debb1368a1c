/*
 * Displays one poem, its author's first name and a checkbox that stars or unstars the poem through
 * the content provider. populate reads the "poem_id" extra into a field, fills the views and sets
 * the checkbox from the stored flag. The checkbox listener later writes to that same poem id.
 */
package com.alrilin.poems;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilin.poems.Poems.Author;
import com.alrilin.poems.Poems.Poem;

public class ShowPoemActivity extends Activity {

	private Cursor poemCursor;
	private long poemId;
	
	private TextView mTextViewFirstName;
	private TextView mTextViewPoemName;
	private TextView mTextViewPoem;
	
	private CheckBox mCheckBoxAddToFavourite;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.poem_view);
		
		mTextViewFirstName = (TextView) findViewById(R.id.textViewFirstName);
		mTextViewPoemName = (TextView) findViewById(R.id.textViewPoemName);
		mTextViewPoem = (TextView) findViewById(R.id.textViewPoem);
		
		mCheckBoxAddToFavourite = (CheckBox) findViewById(R.id.checkBoxAddToFavourite);
		
		populate();

		// The listener is attached after populate, so setting the stored state does not fire an
		// update and a toast.
		mCheckBoxAddToFavourite.setOnCheckedChangeListener(mFavouriteChecked);
	}
	
	private CompoundButton.OnCheckedChangeListener mFavouriteChecked = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ContentValues values = new ContentValues();
			// The boolean is written to the starred column and read back in populate as an
			// integer, where 1 means starred. The update touches only the row whose _id equals
			// poemId.
			values.put(Poem.STARRED, isChecked);
			String[] args = { "" + poemId };
			getContentResolver().update(Poem.CONTENT_URI, values, Poem._ID + " = ?", args);
			
			if (isChecked) {
				alert("\"Дуртай\" хэсэгт нэмлээ."); 
			} else {
				alert("\"Дуртай\" хэсгээс хасагдлаа."); 
			}
		}
	};

	public void alert(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	public void populate() {
		poemId = getIntent().getLongExtra("poem_id", -1);
		if (poemId != -1) {
			// The _id column is qualified with the poems table name, and the author's name is read
			// from a column named "authors.firstname". The cursor for this URI must therefore
			// expose columns under those exact names.
			poemCursor = managedQuery(Poem.CONTENT_URI, null, "poems." + Poem._ID + " = ?", 
					new String[] { "" + poemId }, null);
			if (poemCursor.moveToFirst()) {
				String poemName = poemCursor.getString(poemCursor.getColumnIndex(Poem.TITLE));
				String poemContent = poemCursor.getString(poemCursor.getColumnIndex(Poem.CONTENT));
				String firstName = poemCursor.getString(poemCursor.getColumnIndex("authors." + Author.FIRSTNAME));
				
				// Any stored value other than 1 leaves the checkbox unchecked.
				boolean starred = (poemCursor.getInt(poemCursor.getColumnIndex(Poem.STARRED)) == 1);			
				mCheckBoxAddToFavourite.setChecked(starred);
				
				mTextViewFirstName.setText(firstName);
				mTextViewPoemName.setText(poemName);
				mTextViewPoem.setText(poemContent);
			}
		}
	}
}
