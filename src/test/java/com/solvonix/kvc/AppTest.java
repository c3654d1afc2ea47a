/*
 * Runs NavHomeActivity, the alarm and the boot broadcast under Robolectric and checks what the app
 * leaves behind: the intro drawables, the messaging topic, an enabled BootReceiver and an alarm at
 * the next 19:00 local time. Tests that depend on the hour move "now" by switching the default
 * time zone instead of the clock, and every test then reads the alarm through the same
 * ShadowAlarmManager, so a re-armed alarm is seen as the next scheduled one.
 */
package com.solvonix.kvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvonix.kvc.util.AlertAlarm.SchedulingService;
import com.solvonix.kvc.view.drawer.NavHomeActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's jobs from its start: intro screen, daily 07:00 PM reminder, reboot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Read when JUnit builds the instance for a test, before any test body changes the default
     * zone, so it holds the zone to go back to.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @After
    public void restoreZone() {
        // setLocalHour changes the JVM-wide default zone, which would shift the hour seen by later
        // tests if left in place.
        TimeZone.setDefault(zone);
    }

    @Test
    public void startShowsIntroAndArmsReminder() {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // and the setAlarm call in onCreate have both run.
        NavHomeActivity activity = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
        ImageView logo = activity.findViewById(R.id.intro_logo);
        ImageView poweredBy = activity.findViewById(R.id.intro_poweredby);
        assertEquals(R.drawable.shinemodelinternationalschool_college_school_logo,
                shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tcp_bottom, shadowOf(poweredBy.getDrawable()).getCreatedFromResId());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("tcp-15"));
        // The alarm must come from onCreate alone, since nothing else has armed one in this test.
        assertNextSevenPm();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
    }

    @Test
    public void alarmPostsReminderThatOpensAppAndRearms() {
        // At 19:xx local the 19:00 of today has passed, so the alarm that is re-armed must move to
        // tomorrow.
        setLocalHour(19);
        Robolectric.buildActivity(NavHomeActivity.class).setup();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The alarm's broadcast reaches AlarmReceiver only once the main looper runs; Robolectric
        // records the service it starts without running it.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingService.class.getName(), started.getComponent().getClassName());

        // The service is built from the recorded intent so it runs as the alarm would start it;
        // startCommand(0, 1) passes no flags and start id 1.
        SchedulingService service =
                Robolectric.buildService(SchedulingService.class, started).create().startCommand(0, 1).get();
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("Sample Vendor SV", shadowOf(reminder).getContentTitle());
        assertEquals("It's 07:00 PM. Please tap to Example Academy for updates. Thank You ! Admin",
                shadowOf(reminder).getContentText());
        // Tapping the reminder opens NavHomeActivity, the same entry point as a normal start.
        assertEquals(NavHomeActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // It is past 19:00 today, so the next 19:00 is tomorrow's.
        assertNextSevenPm();
        // The service has to stop itself after posting, or it would keep running until the system
        // ends it.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bootRearmsAlarm() {
        Robolectric.buildActivity(NavHomeActivity.class).setup();
        // A reboot clears the alarms.
        app.getSystemService(AlarmManager.class).cancel(alarms.getNextScheduledAlarm().operation);
        // Unlike the activity, the receiver runs only when the broadcast is delivered on the main
        // looper.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNextSevenPm();
    }

    @Test
    public void setAlarmTakesTheNextSevenPmBeforeAndAfterIt() {
        // 18 lies before 19:00, so today's alarm is expected; 20 lies after it, so tomorrow's;
        // both must still be within a day ahead.
        for (int hour : new int[] {18, 20}) {
            setLocalHour(hour);
            new SchedulingService().setAlarm(app);
            assertNextSevenPm();
        }
    }

    /** Sets a default time zone in which it is now the given hour. */
    private void setLocalHour(int hour) {
        // Gives the offset from UTC, kept in -12..+11, that makes the local hour equal hour; e.g.
        // UTC hour 10 and hour 19: (19 - 10 + 12) mod 24 - 12 = 9, so GMT+09:00; UTC hour 22 and
        // hour 18: (18 - 22 + 12) mod 24 - 12 = -4.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                .get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // %+03d always writes a sign and two digits, e.g. 9 gives GMT+09:00 and -4 gives
        // GMT-04:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** The alarm fires at 19:00 local time, within the coming day. */
    private void assertNextSevenPm() {
        long at = alarms.getNextScheduledAlarm().getTriggerAtMs();
        long ahead = at - System.currentTimeMillis();
        // Ahead must be positive and at most one day: an alarm in the past would fire at once, and
        // one beyond a day has skipped a 19:00.
        assertTrue("alarm is " + ahead + " ms ahead", ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        // Calendar.getInstance uses the default zone, so the hour read here is the hour in the
        // zone setLocalHour chose.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(at);
        assertEquals(19, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, calendar.get(Calendar.MINUTE));
    }
}
