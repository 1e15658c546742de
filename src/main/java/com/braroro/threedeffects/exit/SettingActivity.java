/*
 * Shows the promoted apps in a three-column grid and adds two buttons that end this screen. Yes
 * simply finishes the activity. No, and the back key, go to MainActivity first and then finish.
 * The grid is built once in onCreate from Common.commonAllAppsArrayList, which SettingService
 * fills.
 */
package com.braroro.threedeffects.exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.braroro.threedeffects.R;
import com.braroro.threedeffects.activities.MainActivity;
import com.braroro.threedeffects.exit.adapter.AllAppsAdapter2;
import com.braroro.threedeffects.exit.services.Common;

// The exit screen: the promoted apps, then leave the app or stay
public class SettingActivity extends AppCompatActivity {

    RecyclerView exit_recycler_view;
    Button btnExitYes, btnExitNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity_setting);

        exit_recycler_view = (RecyclerView) findViewById(R.id.exit_recycler_view);
        exit_recycler_view.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter keeps a reference to the shared list that SettingService appends to, not a
        // copy of it.
        exit_recycler_view.setAdapter(new AllAppsAdapter2(Common.commonAllAppsArrayList, this));

        btnExitYes = (Button) findViewById(R.id.exit_btn_yes);
        btnExitNo = (Button) findViewById(R.id.exit_btn_no);
        btnExitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnExitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stay();
            }
        });
    }

    /**
     * Starts MainActivity fresh and then finishes, so this exit screen is not left behind
     * MainActivity.
     */
    private void stay() {
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Back is sent to stay() instead of the default finish, so the yes button is the only way out
     * that does not reopen MainActivity.
     */
    @Override
    public void onBackPressed() {
        stay();
    }
}
