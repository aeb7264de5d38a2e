/*
 * Shows each Application as a grid cell and reports taps to the caller by adapter position. Each
 * bind sets the name and placeholder, tags the icon view with the icon URL and starts a thread
 * that downloads that URL. A decoded bitmap is posted back through a main-looper Handler and
 * applied only if the tag still matches, so a recycled cell never gets another app's icon. Taps
 * reach nobody until setOnItemClickListener is called.
 */
package com.torsaVia.setcallertune.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaVia.setcallertune.Application;
import com.torsaVia.setcallertune.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One grid cell per app: its name and its icon. The icon is fetched from appIcon off the main
 * thread; the placeholder shows until it comes, and stays when it fails.
 */
public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ViewHolder> {

    /**
     * Receives the tapped cell's index into applications, not its view or record.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<Application> applications;
    private final Handler mainHandler;
    private OnItemClickListener onItemClickListener;

    public ApplicationListAdapter(Context context, ArrayList<Application> applications) {
        this.context = context;
        this.applications = applications;
        // Bound to the context's main looper so that posted bitmaps are set on the UI thread, the
        // only thread that may touch views.
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_application, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than at creation, because one holder serves
            // many positions; NO_POSITION during a pending change is ignored.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Application application = applications.get(position);
        holder.appName.setText(application.appName);
        holder.appIcon.setImageResource(R.drawable.app_icon_placeholder);
        // The tag tells a late icon whether this cell still shows the app it was fetched for.
        holder.appIcon.setTag(application.appIcon);
        // One thread per bind; when a cell is rebound before its download ends, its tag is
        // replaced and the late bitmap is dropped by the check below.
        new Thread(() -> {
            Bitmap icon = fetchIcon(application.appIcon);
            if (icon != null) {
                mainHandler.post(() -> {
                    if (application.appIcon.equals(holder.appIcon.getTag())) {
                        holder.appIcon.setImageBitmap(icon);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null on any IO or runtime failure, and decodeStream also gives null for bytes it
     * cannot decode, so in every such case nothing is posted and the placeholder stays.
     */
    private static Bitmap fetchIcon(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView appName;
        final ImageView appIcon;

        ViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            appIcon = itemView.findViewById(R.id.appIcon);
        }
    }
}
