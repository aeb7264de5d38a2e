/*
 * Checks Home end to end: seeding, the expandable list, and favourite toggles written to the songs
 * database.
 */
package com.torsaVia.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaVia.setcallertune.sqLite.SongHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The row at position, once the list has laid out and animated its last change. */
    private static View row(RecyclerView list, int position) {
        // Half a second of main-looper time lets layout and item animations finish so the holder
        // at position is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.songText)).getText().toString();
    }

    @Test
    public void theCatalogueIsSeededOnceAndASongOpensItsFavouriteRow() {
        // The first setup seeds; the second onCreate finds the table filled and skips insertSongs,
        // so a count of 101 proves seeding ran once.
        Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SongHelper songs = new SongHelper(home);
        assertEquals(101, songs.getAllSongs().size());

        RecyclerView list = home.findViewById(R.id.songList);
        assertEquals(101, list.getAdapter().getItemCount());
        assertEquals("Airtel Original", text(row(list, 0)));
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(6, 0);
        assertEquals("Apex", text(row(list, 6)));

        // Opening Apex inserts its one child at 7, which shows the file name.
        row(list, 6).performClick();
        assertEquals(102, list.getAdapter().getItemCount());
        View child = row(list, 7);
        assertEquals("apex.mp3", text(child));

        child.findViewById(R.id.favourite).performClick();
        assertEquals(Collections.singletonList("apex"), songs.getNameByFavourites("1"));
        // The second click unchecks the box and clears the favourite.
        row(list, 7).findViewById(R.id.favourite).performClick();
        assertTrue(songs.getNameByFavourites("1").isEmpty());

        // The second tap collapses Apex, so position 7 is the next song again.
        row(list, 6).performClick();
        assertEquals(101, list.getAdapter().getItemCount());
        assertEquals("Apple I Pad", text(row(list, 7)));
    }
}
