/*
 * Checks SongHelper's queries against three seeded rows, two in category "2" and one in "3".
 * Robolectric gives each test a fresh database, so ids start at 1 in every test.
 */
package com.torsaVia.setcallertune.sqLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SongHelperTest {

	private SongHelper songs;

	@Before
	public void seed() {
		songs = new SongHelper(RuntimeEnvironment.getApplication());
		// Arguments are name, category, favourite and show name, as the assertions read them back.
		songs.insertData(new Songs("apex", "2", "0", "Apex"));
		songs.insertData(new Songs("waves", "2", "1", "Waves"));
		songs.insertData(new Songs("silk", "3", "0", "Silk"));
	}

	@Test
	public void namesAndShowNamesOfACategoryComeInRowOrder() {
		assertEquals(Arrays.asList("apex", "waves"), songs.getNameByCat("2"));
		assertEquals(Arrays.asList("Apex", "Waves"), songs.getShowNameByCat("2"));
		assertEquals("waves", songs.getNameByShowName("Waves"));
		assertEquals("1", songs.getFavByShowName("Waves"));
	}

	@Test
	public void unknownCategoryOrShowNameFindsNothing() {
		// A miss gives an empty list for a category and null for a single value.
		assertEquals(new ArrayList<String>(), songs.getNameByCat("9"));
		assertNull(songs.getNameByShowName("Nope"));
		assertNull(songs.getFavByShowName("Nope"));
	}

	@Test
	public void allSongsReadIdNameCategoryFavouriteInOrder() {
		Songs first = songs.getAllSongs().get(0);
		assertEquals("1", first.getID());
		assertEquals("apex", first.getName());
		assertEquals("2", first.getCategory());
		assertEquals("0", first.getFavourite());
	}

	@Test
	public void deleteAllSongsEmptiesTheTable() {
		// Returns the number of rows deleted, here all three.
		assertEquals(Integer.valueOf(3), songs.deleteAllSongs());
		assertTrue(songs.getAllSongs().isEmpty());
	}
}
