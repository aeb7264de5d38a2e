/*
 * Shows a flat list of song rows (type 0) and child rows (type 1), each row's view type taken from
 * its Item. A tap on a song row calls toggle, which splices the song's hidden children in right
 * after it or pulls the following type 1 rows back out. A child row's checkbox writes the
 * favourite through SongHelper, which is read again on each bind. The list passed in is edited in
 * place.
 */
package com.torsaVia.setcallertune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaVia.setcallertune.R;
import com.torsaVia.setcallertune.sqLite.SongHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's expandable list. A type 0 row shows a song's show name; a tap moves its children out of
 * invisibleChildren into the list beneath it, a second tap moves them back. A type 1 row shows
 * the file name and a favourite toggle kept in SongHelper.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder> {

    private final List<Item> items;
    private final SongHelper songHelper;

    public SongListAdapter(List<Item> items, SongHelper songHelper) {
        this.items = items;
        this.songHelper = songHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the child layout.
        int layout = viewType == 0 ? R.layout.item_song : R.layout.item_song_child;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        if (viewType == 0) {
            view.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        } else {
            // A child row's text holds the show name while the row displays rawname, so favourites
            // are written and read by show name.
            holder.favourite.setOnClickListener(v -> {
                String showName = items.get(holder.getAdapterPosition()).text;
                if (holder.favourite.isChecked()) {
                    songHelper.addFavourites(showName);
                } else {
                    songHelper.removeFavourites(showName);
                }
            });
        }
        return holder;
    }

    private void toggle(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Item song = items.get(position);
        // Expanding: Apex at 6 with one hidden child puts that child at 7 and the list grows by
        // one; the hidden list is then emptied so the next tap takes the collapse branch.
        if (song.invisibleChildren != null && !song.invisibleChildren.isEmpty()) {
            items.addAll(position + 1, song.invisibleChildren);
            notifyItemRangeInserted(position + 1, song.invisibleChildren.size());
            song.invisibleChildren = new ArrayList<>();
        } else {
            // Collapsing: each consecutive type 1 row after the song moves back into its hidden
            // list, stopping at the next song or the end; a song with no child rows yields an
            // empty range.
            song.invisibleChildren = new ArrayList<>();
            while (position + 1 < items.size() && items.get(position + 1).type == 1) {
                song.invisibleChildren.add(items.remove(position + 1));
            }
            notifyItemRangeRemoved(position + 1, song.invisibleChildren.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = items.get(position);
        if (item.type == 0) {
            holder.text.setText(item.text);
        } else {
            holder.text.setText(item.rawname);
            // A null or any value other than "1" leaves the box unchecked.
            holder.favourite.setChecked("1".equals(songHelper.getFavByShowName(item.text)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CheckBox favourite;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.songText);
            favourite = itemView.findViewById(R.id.favourite);
        }
    }
}
