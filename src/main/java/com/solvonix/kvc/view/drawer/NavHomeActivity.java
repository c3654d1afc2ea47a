package com.solvonix.kvc.view.drawer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solvonix.kvc.util.AlertAlarm.SchedulingService;
import com.solvonix.kvc.view.intro.introfragment.IntroOne;

/**
 * The app's start: shows the intro screen and arms the daily reminder.
 */
public class NavHomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new IntroOne()).commit();
        new SchedulingService().setAlarm(this);
    }
}
