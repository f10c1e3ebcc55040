/*
 * Checks that ConfigHandler schedules its timer task at the saved time of day, written as hhmm
 * then AM or PM. The test reads the private timerTask of the ConfigHandler singleton by
 * reflection. It compares that task's first run, to the minute, with a time computed here from
 * hour, minute and interval.
 */
package lannetix;

import static org.junit.Assert.assertEquals;

import com.springsource.json.writer.JSONObject;

import lannetix.handler.ConfigHandler;
import lannetix.utils.Constants;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimerTask;

import org.junit.Test;

public class SchedulingTest {

    private static long scheduledFirstRun() throws Exception {
        Field field = ConfigHandler.class.getDeclaredField("timerTask");
        field.setAccessible(true);
        TimerTask task = (TimerTask) field.get(ConfigHandler.getInstance());
        // Before its first run, a fixed-rate task reports its first time less one period.
        return task.scheduledExecutionTime();
    }

    /**
     * The next time the clock reaches hour:minute, today or tomorrow, less one interval. Example:
     * at 14:00, asking for 13:45 with interval 6 gives tomorrow 07:45. The seconds stay as now.
     */
    private static long next(int hour, int minute, int intervalHours) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        if (Calendar.getInstance().compareTo(time) > 0) {
            time.add(Calendar.DATE, 1);
        }
        return time.getTimeInMillis() - intervalHours * 3600000L;
    }

    @Test
    public void bundleStartSchedulesTheSavedTime() throws Exception {
        // The config is written before the bundle starts, so start reads 0145PM with a 6-hour
        // interval, that is 13:45.
        Files.write(Paths.get(Constants.CONFIG_FILE), "{\"partenerEmail\":\"a@b.example\",\"time\":\"0145PM\",\"interval\":6}".getBytes());
        new Activator().start(null);
        // Dividing by 60000 compares whole minutes, since both times carry seconds that need not
        // match.
        assertEquals(next(13, 45, 6) / 60000, scheduledFirstRun() / 60000);
    }

    @Test
    public void twelveOClockConvertsToTwentyFourHours() throws Exception {
        // 12 AM is hour 0, so 1230AM is 00:30.
        ConfigHandler.getInstance().handleConfig(new JSONObject("{\"time\":\"1230AM\",\"interval\":12}"));
        assertEquals(next(0, 30, 12) / 60000, scheduledFirstRun() / 60000);
        // 12 PM stays hour 12, so 1205PM is 12:05; the field is read again after this call, so the
        // new schedule is what gets checked.
        ConfigHandler.getInstance().handleConfig(new JSONObject("{\"time\":\"1205PM\",\"interval\":1}"));
        assertEquals(next(12, 5, 1) / 60000, scheduledFirstRun() / 60000);
    }
}
