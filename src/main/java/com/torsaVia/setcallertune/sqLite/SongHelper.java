/*
 * Stores and looks up a fixed set of ringtones in the SQLite table "songs", reached through a
 * DbHelper created for the given Context. insertSongs seeds the table one row at a time through
 * insertData. The lookup methods filter by category, favourite flag or display name and return raw
 * names, display names, flags or Item trees. addFavourites and removeFavourites switch the
 * favourite flag between "1" and "0". The query and update methods each open a database from
 * mDbHelper and close it before returning, so no connection is kept between calls, and all rows
 * are read by column index in the order set by projection.
 */
package com.torsaVia.setcallertune.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torsaVia.setcallertune.adapter.Item;

import java.util.ArrayList;
import java.util.List;

public class SongHelper {

	/**
	 * The order of these names fixes the cursor indexes read below: 1 is the raw name, 3 the
	 * favourite flag and 4 the display name. Reordering this array silently changes what every
	 * getString(n) call in this class returns.
	 */
	String projection[] = { "id", "name", "category", "favourite", "showName" };

	/**
	 * Built once in the constructor; every database handle opened in this class comes from it.
	 */
	DbHelper mDbHelper;
	Context context;

	public SongHelper(Context context) {
		this.context = context;
		mDbHelper = new DbHelper(context);

	}

	/**
	 * Seeds 101 tones, each in category "1" with favourite "0". Nothing here checks for rows that
	 * already exist. Each insertData call opens and closes its own database, so this is 101
	 * separate open, insert and close cycles.
	 */
	public void insertSongs() {

		// The first argument is the raw name stored in the name column, which getItemByCat later
		// turns into "airteloriginal.mp3". The last is the display name that showName lookups
		// match, and it need not resemble the raw name, as "applering" shown as "Marimba" below.
		insertData(new Songs("airteloriginal", "1", "0", "Airtel Original"));
		insertData(new Songs("alanwalkerfaded", "1", "0", "AlanWalker Faded"));
		insertData(new Songs("alarmmusical", "1", "0", "Alarm Musical"));
		insertData(new Songs("amazed", "1", "0", "Amazed"));
		insertData(new Songs("androidlatest", "1", "0", "Android Latest"));
		insertData(new Songs("animalsmartin", "1", "0", "Animals Martin"));
		insertData(new Songs("apex", "1", "0", "Apex"));
		insertData(new Songs("appleipad", "1", "0", "Apple I Pad"));
		insertData(new Songs("applering", "1", "0", "Marimba"));
		insertData(new Songs("applish", "1", "0", "Applish"));
		insertData(new Songs("arrehmanbesttone", "1", "0", "Ar Best Tone"));
		insertData(new Songs("barbiegirl", "1", "0", "Barbie Girl"));
		insertData(new Songs("beautifularabictone", "1", "0", "Beautiful Arabic Tone"));
		insertData(new Songs("bestwakeupsound", "1", "0", "Best Wake Up Sound"));
		insertData(new Songs("bomdiggy", "1", "0", "Bom Diggy"));
		insertData(new Songs("camilacabello", "1", "0", "Camila Cabello"));
		insertData(new Songs("carlock", "1", "0", "Car Lock"));
		insertData(new Songs("carolofbells", "1", "0", "Carol Of Bells"));
		insertData(new Songs("chiflido", "1", "0", "Chiflido"));
		insertData(new Songs("christmasbells", "1", "0", "Christmas Bells"));
		insertData(new Songs("closerthechainsmok", "1", "0", "Closer The Chainsmok"));
		insertData(new Songs("constellation", "1", "0", "Constellation"));
		insertData(new Songs("despacito", "1", "0", "Despacito"));
		insertData(new Songs("drump", "1", "0", "Drump"));
		insertData(new Songs("electrolight", "1", "0", "Electro Light"));
		insertData(new Songs("extremeclockalarm", "1", "0", "Extreme Clock Alarm"));
		insertData(new Songs("fast", "1", "0", "Fast"));
		insertData(new Songs("firestone", "1", "0", "Firestone"));
		insertData(new Songs("foxstevensoncurbihoohah", "1", "0", "Fox Stevenson"));
		insertData(new Songs("galaxys8edge", "1", "0", "Galaxy Eight"));
		insertData(new Songs("gamesofthrones", "1", "0", "Games Of Thrones"));
		insertData(new Songs("gtasanandreas", "1", "0", "Gta San Andreas"));
		insertData(new Songs("havana", "1", "0", "Havana"));
		insertData(new Songs("hearttouchingmusic", "1", "0", "Heart Touching Music"));
		insertData(new Songs("heresthepirate", "1", "0", "Heres The Pirate"));
		insertData(new Songs("howlong2", "1", "0", "How Long 2"));
		insertData(new Songs("humble", "1", "0", "Humble"));
		insertData(new Songs("huzur", "1", "0", "Huzur"));
		insertData(new Songs("illuminate", "1", "0", "Illuminate"));
		insertData(new Songs("iphonewhatsapp2016", "1", "0", "Note"));
		insertData(new Songs("ipl", "1", "0", "Ipl"));
		insertData(new Songs("jaiho", "1", "0", "Jai Ho"));
		insertData(new Songs("krishnaflute", "1", "0", "Krishna Flute"));
		insertData(new Songs("letmeloveyou", "1", "0", "Let Me Love You"));
		insertData(new Songs("love", "1", "0", "Love"));
		insertData(new Songs("mercybadshahtone", "1", "0", "Mercy Badshah Tone"));
		insertData(new Songs("migente", "1", "0", "Mi Gente"));
		insertData(new Songs("mi", "1", "0", "MI"));
		insertData(new Songs("morning", "1", "0", "Morning"));
		insertData(new Songs("nature", "1", "0", "Nature"));
		insertData(new Songs("nokiaoriginal", "1", "0", "Nokia Original"));
		insertData(new Songs("nokia", "1", "0", "Nokia"));
		insertData(new Songs("nuclearalarm", "1", "0", "Nuclear Alarm"));
		insertData(new Songs("officephone", "1", "0", "Office Phone"));
		insertData(new Songs("oldphone", "1", "0", "Old Phone"));
		insertData(new Songs("old", "1", "0", "Old"));
		insertData(new Songs("opazic", "1", "0", "Opazic"));
		insertData(new Songs("opening", "1", "0", "Opening"));
		insertData(new Songs("perfect", "1", "0", "Perfect"));
		insertData(new Songs("ping", "1", "0", "Ping"));
		insertData(new Songs("playtime", "1", "0", "Playtime"));
		insertData(new Songs("portland", "1", "0", "Portland"));
		insertData(new Songs("presto", "1", "0", "Presto"));
		insertData(new Songs("prettygirl", "1", "0", "Pretty Girl"));
		insertData(new Songs("radar", "1", "0", "Radar"));
		insertData(new Songs("radiate", "1", "0", "Radiate"));
		insertData(new Songs("risingsun", "1", "0", "Rising Sun"));
		insertData(new Songs("rockstar", "1", "0", "Rockstar"));
		insertData(new Songs("sexiestromantic", "1", "0", "Sexiest Romantic"));
		insertData(new Songs("shiv", "1", "0", "Shiv"));
		insertData(new Songs("shotmedown", "1", "0", "Shot Me Down"));
		insertData(new Songs("silence", "1", "0", "Silence"));
		insertData(new Songs("silk", "1", "0", "Silk"));
		insertData(new Songs("skyhigh", "1", "0", "Sky High"));
		insertData(new Songs("smsiphone", "1", "0", "Sms Iphone"));
		insertData(new Songs("sms", "1", "0", "SMS"));
		insertData(new Songs("softmusic", "1", "0", "Soft Music"));
		insertData(new Songs("sony2017", "1", "0", "Sony 2017"));
		insertData(new Songs("sonyericssonnyc", "1", "0", "Sony Ericsson"));
		insertData(new Songs("xperia", "1", "0", "Sony Xperia"));
		insertData(new Songs("strum", "1", "0", "Strum"));
		insertData(new Songs("supermariobros", "1", "0", "Super Mario Bros"));
		insertData(new Songs("surviva", "1", "0", "Surviva"));
		insertData(new Songs("sweetesttoneever", "1", "0", "Sweetest Tone Ever"));
		insertData(new Songs("takeonme", "1", "0", "Take On Me"));
		insertData(new Songs("tictoc", "1", "0", "Tic Toc"));
		insertData(new Songs("tiptip", "1", "0", "Tip Tip"));
		insertData(new Songs("tokyodrift", "1", "0", "Tokyo Drift"));
		insertData(new Songs("trill", "1", "0", "Trill"));
		insertData(new Songs("turndownforwhat", "1", "0", "Turn Down For What"));
		insertData(new Songs("twinkle", "1", "0", "Twinkle"));
		insertData(new Songs("uplift", "1", "0", "Uplift"));
		insertData(new Songs("verynicemusic", "1", "0", "Very Nice Music"));
		insertData(new Songs("vipringtone", "1", "0", "Vip Ringtone"));
		insertData(new Songs("vodafone", "1", "0", "Vodafone"));
		insertData(new Songs("waves", "1", "0", "Waves"));
		insertData(new Songs("willywilliamvoodoo", "1", "0", "Willy William Voodoo"));
		insertData(new Songs("wouldjump", "1", "0", "Would Jump"));
		insertData(new Songs("xiaomiringtone", "1", "0", "Xiaomi Ringtone"));
		insertData(new Songs("xylophone", "1", "0", "Xylophone"));
		insertData(new Songs("yoursong", "1", "0", "Your Song"));

	}

	/**
	 * Copies name, category, favourite and showName into a new row. The id is never written, so
	 * the table assigns it. The return value is db.insert's result: the new row id, or -1 when the
	 * insert fails.
	 */
	public long insertData(Songs songs) {

		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", songs.getName());
		values.put("category", songs.getCategory());
		values.put("favourite", songs.getFavourite());
		values.put("showName", songs.getshowName());
		long id = db.insert("songs", null, values);
		db.close();
		return id;

	}

	/**
	 * Returns the raw names of all rows whose category equals catg. A category with no rows yields
	 * an empty list, never null. All five projection columns are fetched, but only index 1 is
	 * used.
	 */
	public ArrayList<String> getNameByCat(String catg) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		String selection = "category= ?";
		String[] selectionArgs = { catg };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		ArrayList<String> songList = new ArrayList<String>();

		// moveToFirst returns false for an empty result, which sends control to the else branch.
		// Both branches close the cursor and the database before returning the same list.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				songList.add(cursorToName(cursor));

			} while (cursor.moveToNext());

			cursor.close();
			db.close();
			return songList;
		}

		else {
			cursor.close();
			db.close();
			return songList;
		}

	}

	/**
	 * Passing "1" lists the raw names of favourites and "0" the rest, because the flag is stored
	 * as the string "1" or "0" by insertData, addFavourites and removeFavourites.
	 */
	public ArrayList<String> getNameByFavourites(String fav) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		String selection = "favourite= ?";
		String[] selectionArgs = { fav };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		ArrayList<String> songList = new ArrayList<String>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				songList.add(cursorToName(cursor));

			} while (cursor.moveToNext());

			cursor.close();
			db.close();
			return songList;
		}

		else {
			cursor.close();
			db.close();
			return songList;
		}

	}

	/**
	 * The same favourite filter as getNameByFavourites, but it collects display names through
	 * cursorToshowName, index 4, instead of raw names.
	 */
	public ArrayList<String> getShowNameByFavourites(String favs) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		String selection = "favourite= ?";
		String[] selectionArgs = { favs };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		ArrayList<String> songList = new ArrayList<String>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				songList.add(cursorToshowName(cursor));

			} while (cursor.moveToNext());

			cursor.close();
			db.close();
			return songList;
		}

		else {
			cursor.close();
			db.close();
			return songList;
		}

	}

	/**
	 * Reads index 3 (favourite) of the first row whose raw name matches. It returns null when no
	 * row matches. If several rows share the name, only the first row the query yields counts.
	 */
	public String getFavByName(String name) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		String selection = "name= ?";
		String[] selectionArgs = { name };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		String fav = null;
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			fav = cursor.getString(3);
		}
		cursor.close();
		db.close();
		return fav;
	}

	/**
	 * Maps a display name back to its raw name, for example "Marimba" to "applering". It returns
	 * null when nothing matches, so callers that build a file name from the result must handle
	 * null.
	 */
	public String getNameByShowName(String showName) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		String selection = "showName= ?";
		String[] selectionArgs = { showName };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		String name = null;
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			name = cursor.getString(1);
		}
		cursor.close();
		db.close();
		return name;
	}

	/**
	 * The display-name counterpart of getNameByCat: the same category filter, with index 4 read
	 * instead of index 1.
	 */
	public ArrayList<String> getShowNameByCat(String catg) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		String selection = "category= ?";
		String[] selectionArgs = { catg };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		ArrayList<String> songList = new ArrayList<String>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				songList.add(cursorToshowName(cursor));

			} while (cursor.moveToNext());

			cursor.close();
			db.close();
			return songList;
		}

		else {
			cursor.close();
			db.close();
			return songList;
		}

	}

	/**
	 * Builds one Item per matching row from the display name and the file name. Each Item carries
	 * a fresh invisibleChildren list holding exactly one Item with the same two strings. For the
	 * row "applering" shown as "Marimba", this gives Item(0, "Marimba", "applering.mp3") with one
	 * child Item(1, "Marimba", "applering.mp3").
	 */
	public ArrayList<Item> getItemByCat(String catg) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		String selection = "category= ?";
		String[] selectionArgs = { catg };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		ArrayList<Item> songList = new ArrayList<Item>();

		Item currentitem;
		if (cursor != null && cursor.moveToFirst()) {
			do {

				String showname = cursor.getString(4);
				// The file name is derived by appending ".mp3" to the stored raw name, so the raw
				// names in insertSongs must match the audio file names without their extension.
				String rawname = cursor.getString(1) + ".mp3";
				currentitem = new Item(0, showname, rawname);
				currentitem.invisibleChildren = new ArrayList<Item>();
				currentitem.invisibleChildren.add(new Item(1, showname, rawname));
				songList.add(currentitem);

			} while (cursor.moveToNext());

			cursor.close();
			db.close();
			return songList;
		}

		else {
			cursor.close();
			db.close();
			return songList;
		}

	}

	/**
	 * Sets favourite to "1" on every row whose showName equals show_name, so rows that share a
	 * display name change together. A name that matches no row updates nothing and raises no
	 * error.
	 */
	public void addFavourites(String show_name) {

		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put("favourite", "1");
		db.update("songs", args, "showName = ?", new String[] { show_name });
		db.close();

	}

	/**
	 * Mirrors getFavByName but keys on the display name, the same key that addFavourites and
	 * removeFavourites use. It returns "1", "0", or null when no row matches.
	 */
	public String getFavByShowName(String showName) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		String selection = "showName= ?";
		String[] selectionArgs = { showName };
		Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);

		String fav = null;
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			fav = cursor.getString(3);
		}
		cursor.close();
		db.close();
		return fav;
	}

	/**
	 * Reverses addFavourites by writing "0" to every row with this display name.
	 */
	public void removeFavourites(String show_name) {

		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put("favourite", "0");
		db.update("songs", args, "showName = ?", new String[] { show_name });
		db.close();

	}

	/**
	 * SELECT * returns columns in the table's own order, while cursorToSong reads indexes
	 * 0 to 3 as id, name, category and favourite. Both orders must agree.
	 */
	public List<Songs> getAllSongs() {
		// cursorToSong never reads the showName column, so the Songs returned here all give null
		// from getshowName.
		List<Songs> songList = new ArrayList<Songs>();

		// Select All Query
		String selectQuery = "SELECT  * FROM songs";

		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				songList.add(cursorToSong(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return songList;
	}

	/**
	 * Fills only id, raw name, category and favourite from indexes 0 to 3. Any cursor passed in
	 * must have those columns first, as projection does.
	 */
	public Songs cursorToSong(Cursor cursor) {
		Songs song = new Songs();
		song.setID(cursor.getString(0));
		song.setName(cursor.getString(1));
		song.setCategory(cursor.getString(2));
		song.setFavourite(cursor.getString(3));
		return song;
	}

	/**
	 * Index 1 is the name column under projection, giving the raw name without ".mp3".
	 */
	public String cursorToName(Cursor cursor) {
		return cursor.getString(1);
	}

	/**
	 * Index 4 is showName under projection, the text matched by addFavourites, removeFavourites
	 * and getNameByShowName.
	 */
	public String cursorToshowName(Cursor cursor) {
		return cursor.getString(4);
	}

	/**
	 * A null where clause deletes every row of the table. The returned count is the number of rows
	 * removed, and 0 if the table was already empty.
	 */
	public Integer deleteAllSongs() {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		return db.delete("songs", null, null);

	}
}
