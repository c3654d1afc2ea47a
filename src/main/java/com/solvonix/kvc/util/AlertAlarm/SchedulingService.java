/*
 * Runs once per start: it posts a fixed evening reminder, schedules the next broadcast to
 * AlarmReceiver for 19:00, enables BootReceiver, and then stops itself. The alarm fields are
 * written only in setAlarm, which takes any Context. It reads the time when called, so each start
 * sets the following 19:00 alarm.
 */
package com.solvonix.kvc.util.AlertAlarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.solvonix.kvc.BootReceiver;
import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.R;
import com.solvonix.kvc.view.drawer.NavHomeActivity;

import java.util.Calendar;


public class SchedulingService extends Service {

    public static final String TAG = "Scheduling";

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients cannot bind to this service; it works only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The text names 07:00 PM whatever the real time is when the service starts.
        String message = "It's 07:00 PM. Please tap to "
                + BuildConfig.APP_NAME +" for updates. Thank You ! Admin";
        sendNotification(message);
        // The next alarm is set before stopSelf, so every run schedules the one after it.
        setAlarm(this);
        stopSelf();
        // If the process is killed, the system does not recreate the service; the next alarm
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void sendNotification(String message) {
        Intent notificationIntent = new Intent(this, NavHomeActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent intent = PendingIntent.getActivity(this,
                0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);


        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri sound_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // The final setAutoCancel(true) overrides the earlier false, so tapping the notification
        // dismisses it.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(largeIcon)
                .setContentTitle("Sample Vendor SV")
                .setContentText(message)
                .setLights(Color.RED, 3000, 3000)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setSound(sound_uri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent).setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id comes from the current time cut to an int, so each reminder gets its own id and
        // does not replace an earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // It uses the same request code and FLAG_UPDATE_CURRENT each time, so the PendingIntent is
        // equal across calls and a new alarm replaces the pending one rather than adding another.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        // A day is added only once 19:00 today has passed, e.g. when called at 18:00 on the 5th,
        // the alarm fires at 19:00 the same evening; at 20:00, at 19:00 on the 6th.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.SECOND, 0);

        // Below KitKat, set() is still exact. From Marshmallow on, setExactAndAllowWhileIdle lets
        // the alarm fire in Doze.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            }
        } else {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }
        //  Enable BootReceiver
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP stops the change from killing the running process.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

}
