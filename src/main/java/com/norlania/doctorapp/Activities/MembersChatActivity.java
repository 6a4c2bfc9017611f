/*
 * Shows a member list built from fixed entries in code and sends the user to Login whenever the
 * stored login state is missing. onResume checks SharedPreferences each time the screen comes to
 * the foreground, including right after onCreate and on every return from Login. onCreate sets the
 * title and the back button, then fills the list once through adddata. Before starting Login,
 * StaticData.logintype is set to a value that names this screen.
 */
package com.norlania.doctorapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlania.doctorapp.Adaptor.MemberlistAdaptor;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Login;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.Config;
import com.norlania.doctorapp.Model.Videolist;
import com.norlania.doctorapp.R;

import java.util.ArrayList;
import java.util.List;

public class MembersChatActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView recyclerView;
    MemberlistAdaptor memberlistAdaptor;
    TextView title;
    List<Videolist> videolists;
    String tokencode;
    private boolean loggedIn = false;

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        loggedIn = sharedPreferences.getBoolean(Config.LOGGEDIN_SHARED_PREF, false);
        // The token is kept under Config.tokencode, and "Not Available" is the marker for a missing
        // token; both must match the other screens that read the same preferences.
        tokencode = sharedPreferences.getString(Config.tokencode, "Not Available");
        // Either a false login flag or the missing-token marker is enough to redirect. This
        // activity is not finished here, so it stays below Login.
        if (loggedIn == false || tokencode.equals("Not Available")) {
            Intent i = new Intent(MembersChatActivity.this, Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The shared static field is written before startActivity, so the value is already in
            // place when Login starts.
            StaticData.logintype = "memberschat";
            startActivity(i);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_chat);


        title = findViewById(R.id.title);
        title.setText(" Member's Chat ");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MembersChatActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // The list is created before adddata fills it; adddata appends to it and does not replace
        // it.
        videolists = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adddata();
    }

    private void adddata() {


        // Five rows are added in this order; the last three share a number and the last two are
        // identical, and the adapter shows each one as its own row.
        videolists.add(new Videolist("Arun Das", "5550100001"));
        videolists.add(new Videolist("Bimal Sen", "5550100002"));
        videolists.add(new Videolist("Kiran Pal ", "5550100003"));
        videolists.add(new Videolist("Arun Das", "5550100003"));
        videolists.add(new Videolist("Arun Das", "5550100003"));

        // The adapter is attached only after every row is in the list, so the first layout already
        // shows all five.
        memberlistAdaptor = new MemberlistAdaptor(getApplicationContext(), videolists);
        recyclerView.setAdapter(memberlistAdaptor);
    }


}
