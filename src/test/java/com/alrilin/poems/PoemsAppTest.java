/*
 * Drives the whole app under Robolectric, starting each job from the package's launch intent.
 * launch() builds the launcher activity, tap() clicks a list row and builds whatever activity that
 * click started, and starred() and star() read and set a poem's STARRED column through the content
 * resolver. The tests check what the copied database shows on each screen, that stars persist
 * across launches and screens, and which toasts appear. Every test except the failed-copy one
 * launches first, so the database is copied before the provider is queried.
 */
package com.alrilin.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.poems.Poems.Poem;
import com.alrilin.poems.providers.DatabaseCopier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each begun at its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class PoemsAppTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The intent needs an explicit component, since the class is loaded from its name; setup()
	 * takes the activity through its lifecycle up to visible.
	 */
	private Activity start(Intent intent) throws Exception {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private ListActivity launch() throws Exception {
		// The cast assumes the launcher activity is a ListActivity.
		return (ListActivity) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	private Activity tap(ListActivity activity, int position) throws Exception {
		ListView list = activity.getListView();
		// The adapter's item id goes in as the click id, so the listener gets the row's database
		// id as a real click would; the click must start an activity, or start() gets a null
		// intent.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		return start(shadowOf(activity).getNextStartedActivity());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private View row(ListActivity activity, int position) {
		// Builds a fresh row view from the adapter, so it works without any layout pass of the
		// list.
		return activity.getListAdapter().getView(position, null, activity.getListView());
	}

	private int starred(long poemId) {
		// The id is qualified as poems._id because the provider's poems query joins authors, which
		// also has _id; an unknown id leaves the cursor empty and getInt fails.
		try (Cursor c = context.getContentResolver().query(Poem.CONTENT_URI, null, "poems._id = ?",
				new String[] { "" + poemId }, null)) {
			c.moveToFirst();
			return c.getInt(c.getColumnIndex(Poem.STARRED));
		}
	}

	private void star(long poemId) {
		ContentValues values = new ContentValues();
		values.put(Poem.STARRED, 1);
		context.getContentResolver().update(Poem.CONTENT_URI, values, "_id = ?", new String[] { "" + poemId });
	}

	@Test
	public void firstLaunchCopiesTheDatabaseAndListsEveryAuthor() throws Exception {
		ListActivity authors = launch();

		// The flag is stored only after the copy, so its presence shows the first launch ran the
		// copy.
		assertTrue(context.getSharedPreferences(AuthorsActivity.PREF_FILE, Context.MODE_PRIVATE).getBoolean(AuthorsActivity.POEM_INIT, false));
		assertEquals(3, authors.getListAdapter().getCount());
		View first = row(authors, 0);
		assertEquals("Батаа", text(first, R.id.textViewFirstName));
		assertEquals("Дорж", text(first, R.id.textViewLastName));
		assertEquals("Тал нутгийн тухай бичдэг.", text(first, R.id.textViewDescription));
	}

	@Test
	public void laterLaunchKeepsTheDataAndListsTheAuthors() throws Exception {
		launch();
		// Starring before the second launch tests that a later launch does not copy the asset over
		// the changed database.
		star(12);

		ListActivity authors = launch();

		assertEquals(1, starred(12));
		assertEquals(3, authors.getListAdapter().getCount());
	}

	@Test
	public void failedCopyEndsInError() {
		// A directory where the database file belongs makes the copy's FileOutputStream fail, and
		// the launch is expected to surface that as an Error.
		context.getDatabasePath(DatabaseCopier.DB_NAME).mkdirs();

		Error thrown = assertThrows(Error.class, this::launch);
		assertEquals("Unable to create database", thrown.getMessage());
	}

	@Test
	public void authorTapShowsTheAuthorAndTheirPoems() throws Exception {
		// Position 1 is the second author in the default author sort order.
		ListActivity poems = (ListActivity) tap(launch(), 1);

		assertEquals("Сарнай", text(poems.getWindow().getDecorView(), R.id.textViewFirstName));
		assertEquals("Гансүх", text(poems.getWindow().getDecorView(), R.id.textViewLastName));
		assertEquals(2, poems.getListAdapter().getCount());
		assertEquals("Бороо", text(row(poems, 0), R.id.textViewPoemName));
		assertEquals("Гол", text(row(poems, 1), R.id.textViewPoemName));
	}

	@Test
	public void unknownOrMissingAuthorLeavesThePoemsScreenEmpty() throws Exception {
		launch();
		// Id 99 matches no author, and the second intent has no author_id extra at all; both are
		// expected to leave the name blank and set no adapter.
		for (Intent intent : new Intent[] { new Intent(context, PoemsActivity.class).putExtra("author_id", 99L),
				new Intent(context, PoemsActivity.class) }) {
			ListActivity poems = (ListActivity) start(intent);

			assertEquals("", text(poems.getWindow().getDecorView(), R.id.textViewFirstName));
			assertNull(poems.getListAdapter());
		}
	}

	@Test
	public void titleTapShowsThePoem() throws Exception {
		Activity poem = tap((ListActivity) tap(launch(), 1), 1);

		assertEquals("Сарнай", text(poem.getWindow().getDecorView(), R.id.textViewFirstName));
		assertEquals("Гол", text(poem.getWindow().getDecorView(), R.id.textViewPoemName));
		assertEquals("Гол уулнаас бууна.\nЧулуу бүрт дуу үлдээнэ.",
				text(poem.getWindow().getDecorView(), R.id.textViewPoem));
		assertFalse(((CheckBox) poem.findViewById(R.id.checkBoxAddToFavourite)).isChecked());
	}

	@Test
	public void tickingAndClearingTheBoxStoresTheStar() throws Exception {
		ListActivity poems = (ListActivity) tap(launch(), 1);
		// The second poem of the second author, which the starred() checks below identify as poem
		// 13.
		CheckBox box = (CheckBox) tap(poems, 1).findViewById(R.id.checkBoxAddToFavourite);

		box.setChecked(true);
		assertEquals(1, starred(13));
		assertEquals("\"Дуртай\" хэсэгт нэмлээ.", ShadowToast.getTextOfLatestToast());

		box.setChecked(false);
		assertEquals(0, starred(13));
		assertEquals("\"Дуртай\" хэсгээс хасагдлаа.", ShadowToast.getTextOfLatestToast());

		// Stored through the provider first, so reopening the poem must show the box ticked
		// without the state restore firing a toast.
		star(13);
		ShadowToast.reset();
		assertTrue(((CheckBox) tap(poems, 1).findViewById(R.id.checkBoxAddToFavourite)).isChecked());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void starButtonOpensTheFavouritesAndTheirPoems() throws Exception {
		ListActivity authors = launch();
		// Only poem 15 is starred, so the favourites list is expected to hold exactly that row.
		star(15);
		authors.findViewById(R.id.imageButtonFavourites).performClick();
		ListActivity favourites = (ListActivity) start(shadowOf(authors).getNextStartedActivity());

		assertEquals(1, favourites.getListAdapter().getCount());
		assertEquals("Тэмүүлэн", text(row(favourites, 0), R.id.textViewFirstName));
		assertEquals("Гудамж", text(row(favourites, 0), R.id.textViewPoemName));
		assertEquals("Гудамж", text(tap(favourites, 0).getWindow().getDecorView(), R.id.textViewPoemName));
	}

	@Test
	public void noStarredPoemShowsTheEmptyText() throws Exception {
		ListActivity authors = launch();
		authors.findViewById(R.id.imageButtonFavourites).performClick();
		ListActivity favourites = (ListActivity) start(shadowOf(authors).getNextStartedActivity());

		assertEquals(0, favourites.getListAdapter().getCount());
		// ListActivity shows this view in place of the list when the adapter is empty.
		TextView empty = (TextView) favourites.findViewById(android.R.id.empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(context.getString(R.string.favourites_empty), empty.getText().toString());
	}
}
