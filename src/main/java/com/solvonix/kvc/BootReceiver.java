package com.solvonix.kvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvonix.kvc.util.AlertAlarm.SchedulingService;

/**
 * Re-arms the daily alarm after a reboot, which clears all alarms.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new SchedulingService().setAlarm(context);
    }
}
