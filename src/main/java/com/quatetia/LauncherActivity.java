/*
 * Shows the splash layout only until it launches Model3MainActivity with a fixed id extra, then
 * finishes itself so that Back from the main screen does not return here.
 */
package com.quatetia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.activity.Model3MainActivity;

public class LauncherActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catch_activity_splash);

        //start activity
        Intent intent = new Intent(this, Model3MainActivity.class);
        intent.putExtra("id", "9500116");
        startActivity(intent);
        finish();

    }
}
