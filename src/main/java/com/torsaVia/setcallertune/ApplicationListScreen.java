/*
 * Shows a three-column grid of apps fetched from a remote endpoint, opens each app's link on tap,
 * and replaces the normal back action with an exit dialog. onCreate connects the grid to an
 * adapter that shares applicationArrayList, then calls getApplicationData. That method posts this
 * package's name as JSON, appends the parsed "app_list" entries to the same list, and notifies the
 * adapter. Item clicks look up that list by position, so the list and the adapter must stay in
 * step.
 */
package com.torsaVia.setcallertune;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaVia.setcallertune.adapter.ApplicationListAdapter;
import com.torsaVia.setcallertune.network.DataRequest;
import com.torsaVia.setcallertune.utils.GetMainUrl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationListScreen extends AppCompatActivity {

    ImageView go_lay;
    private RecyclerView applicationList;
    private ApplicationListAdapter applicationListAdapter;
    /**
     * The only list shared by the adapter and the click handler. It starts empty and only grows,
     * through addAll in the response callback.
     */
    private ArrayList<Application> applicationArrayList;
    String TAG = ApplicationListScreen.class.getSimpleName();
    private GridLayoutManager mLayoutManager;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_screen);
        go_lay = findViewById(R.id.go_lay);
        applicationList = findViewById(R.id.applicationList);
        progressBar = findViewById(R.id.progressBar);


        applicationArrayList = new ArrayList<>();
        // The adapter receives the list instance itself, so later addAll calls reach it without
        // passing a new list.
        applicationListAdapter = new ApplicationListAdapter(this, applicationArrayList);
        // Span count 3 lays items out in rows of three, so seven apps fill rows of 3, 3 and 1.
        mLayoutManager = new GridLayoutManager(this, 3);

        applicationList.setLayoutManager(mLayoutManager);
        applicationList.setAdapter(applicationListAdapter);

        // Opens HomeActivity without finishing this screen, so this screen stays on the back
        // stack, unlike the dialog's delayed path.
        go_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplicationListScreen.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        applicationListAdapter.setOnItemClickListener(new ApplicationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes applicationArrayList directly, and appUrl is parsed as a
                // Uri for ACTION_VIEW. If no activity can handle it, the catch shows a toast
                // instead of crashing.
                Uri uri = Uri.parse(applicationArrayList.get(position).appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ApplicationListScreen.this, " unable to find app", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs once per onCreate. A recreated activity starts with an empty list and fetches
        // again.
        getApplicationData();
    }

    private void getApplicationData() {
        try {
            DataRequest dataRequest = new DataRequest(this);
            JSONObject jsonObject = new JSONObject();
            // The request body is a single-field object keyed "package_name".
            jsonObject.put("package_name", getPackageName());
            Log.e(TAG, "getPacakage : " + getPackageName());

            Log.e(TAG, "URLAPPS:" + GetMainUrl.getMainUrlString(ApplicationListScreen.this, GetMainUrl.KEY_SAVE_MAIN_URL) + "ApplictionList.php");

            // The endpoint is the base URL saved under KEY_SAVE_MAIN_URL plus
            // "ApplictionList.php". onPreExecute shows the spinner and onPostExecute hides it.
            dataRequest.execute(GetMainUrl.getMainUrlString(ApplicationListScreen.this, GetMainUrl.KEY_SAVE_MAIN_URL) + "ApplictionList.php", jsonObject.toString(), new DataRequest.CallBack() {
                @Override
                public void onPreExecute() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPostExecute(String data) {
                    Log.e(TAG, "response = " + data);
                    Log.e(TAG, "getPacakage = " + jsonObject.toString());
                    // Hides the spinner before any parsing, so it goes away even when the response
                    // is an error.
                    progressBar.setVisibility(View.GONE);
                    try {


                        // Parsing happens only when hasError returns false.
                        if (!DataRequest.hasError(ApplicationListScreen.this, data, false)) {
                            ArrayList<Application> appList;
                            Gson gson = new Gson();
                            JSONObject jObjWebdata = DataRequest.getJObjWebdata(data);
                            try {
                                // Gson maps each element of the "app_list" array to an
                                // Application. If that key is missing, getJSONArray throws a
                                // JSONException, which is caught below and leaves the list
                                // unchanged.
                                appList = gson.fromJson(jObjWebdata.getJSONArray("app_list").toString(), new TypeToken<ArrayList<Application>>() {
                                }.getType());
                                if (appList != null) {
                                    applicationArrayList.addAll(appList);
                                }

                                Log.e(TAG, "applicationArrayList: " + applicationArrayList.size());
                                // Index 1 is the second entry, so these logs need at least two
                                // items.
                                if (applicationArrayList.size() > 1) {
                                    Log.e(TAG, "applicationArrayList: " + applicationArrayList.get(1).appUrl);
                                    Log.e(TAG, "applicationArrayList: " + applicationArrayList.get(1).appIcon);
                                }
                                // Redraws the whole grid, since items are only appended in one
                                // batch.
                                applicationListAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press. super.onBackPressed is never called, so back
        // alone never leaves this screen.
        Dialog exit_dialog = new Dialog(this);
        exit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exit_dialog.setContentView(R.layout.layout_cust_dialog);

        // Called after setContentView so the window is full width and wraps its height.
        exit_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        AdView exitAdView = exit_dialog.findViewById(R.id.exitDialogadview);
        exitAdView.loadAd(new AdRequest.Builder().build());
        // The dialog cannot be cancelled by back or an outside tap, so the user must choose one of
        // the two buttons.
        exit_dialog.setCancelable(false);
        exit_dialog.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity also closes the activities below this one that share its
                // affinity, so the exit leaves this part of the app entirely.
                ApplicationListScreen.this.finish();
                exit_dialog.dismiss();
                finishAffinity();
            }
        });

        exit_dialog.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialog.dismiss();
                // Waits 1000 ms after dismissing, then opens HomeActivity and finishes this
                // screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ApplicationListScreen.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        ApplicationListScreen.this.finish();
                    }
                }, 1000);


            }
        });
        exit_dialog.show();
    }
}
