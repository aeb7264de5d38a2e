package com.torsaVia.setcallertune;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaVia.setcallertune.adapter.SongListAdapter;
import com.torsaVia.setcallertune.sqLite.SongHelper;

/**
 * The tone catalogue: seeds SongHelper's table once, then lists category "1" as expandable rows.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        SongHelper songHelper = new SongHelper(this);
        // insertSongs adds every row again on each call, so it runs only while the table is empty.
        if (songHelper.getAllSongs().isEmpty()) {
            songHelper.insertSongs();
        }

        RecyclerView songList = findViewById(R.id.songList);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(new SongListAdapter(songHelper.getItemByCat("1"), songHelper));
    }
}
