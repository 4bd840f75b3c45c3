/*
 * Turns an alarm's day bitmask into checks and display labels, and converts between the day
 * numbering schemes used around it. In the mask bit 0 is Sunday up to bit 6 for Saturday, matching
 * Calendar.DAY_OF_WEEK minus one. Instance methods read and change the mask of the wrapped
 * AlarmModel and resolve text through a StringResolver. Static helpers work on plain arrays;
 * getWeekOrder yields 1 for Monday through 7 for Sunday, which getDayName can index because
 * DAY_NAMES holds Sunday at both ends.
 */
package holi.io.bonjour.presentation.activity.alarm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Alarm;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.util.LanguageUtils;
import holi.io.bonjour.presentation.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import java8.util.J8Arrays;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class AlarmDays {

    private holi.io.bonjour.presentation.model.AlarmModel alarm;
    private Context context;
    StringResolver stringProvider;
        /**
         * Eight entries so that index 0 and index 7 both give Sunday; getDayName accepts 0 to 7.
         */
        private static final int[] DAY_NAMES = new int[] {
            R.string.day_sunday, R.string.day_monday, R.string.day_tuesday, R.string.day_wednesday,
            R.string.day_thursday, R.string.day_friday, R.string.day_saturday, R.string.day_sunday
    };


    public AlarmDays(holi.io.bonjour.presentation.model.AlarmModel alarm, Context context) {
        this.alarm = alarm;
        this.context = context;
        this.stringProvider = StringResolverFactory.getInstance(context);
    }


    /**
     * True only when every bit of day is set in the mask; day 0 is always true, and day 3 needs
     * both Sunday and Monday.
     */
    public boolean isDaySet(int day) {
        return (alarm.getDays() & day) == day;
    }

    /**
     * Returns true while the current minute of day is below the parsed alarm time, for example 450
     * at 07:30 against 480, and false from that value on.
     */
    public boolean isPastAlarmTime(){
        Calendar calDate = Calendar.getInstance();
        return calDate.get(Calendar.HOUR_OF_DAY)*60 + calDate.get(Calendar.MINUTE) < DateUtils.parseTimeToMinutes(alarm.getTime());
    }

    /**
     * @param day the day's bit in the days mask (Sunday = 1, Monday = 2, Tuesday = 4, ...)
     */
    public void setDay(int day, boolean isSet) {
        // Works on a copy and writes it back once; setting ORs the bit in and clearing removes it
        // only if present, so days 62 with setDay(1, true) gives 63 and setDay(32, false) gives
        // 30.
        int newDays = alarm.getDays();
        if (isSet) {
            newDays |= day;
        } else if ((alarm.getDays() & day) == day) {
            newDays &= ~day;
        }
        alarm.setDays(newDays);
    }

    /**
     * @param day the day's bit in the days mask (Sunday = 1, Monday = 2, Tuesday = 4, ...)
     * @return true if there is any day enabled after the given day
     */
    public boolean hasDayAfter(int day) {
        // Shifts both values right until day runs out, dropping the day's own bit and every lower
        // one; with days 62, day 4 leaves 7 (true) and day 32 leaves 0 (false).
        int itDay = alarm.getDays();
        while (day != 0) {
            itDay = itDay >> 1;
            day = day >> 1;
        }
        return itDay != 0;
    }

    public String getRepeatLabel(int repeat){
        // Repeat value 1 gets the list of set days; any other value gets a "this <day>" label for
        // one day.
        return repeat == 1 ? getDaysLabel(false,false) : getSingleDayLabel();
    }

    protected String getSingleDayLabel(){
        int[] dayLabels = new int[] {
                R.string.day_sunday_complete, R.string.day_monday_complete, R.string.day_tuesday_complete, R.string.day_wednesday_complete,
                R.string.day_thursday_complete, R.string.day_friday_complete, R.string.day_saturday_complete
        };
        // Finds the highest set bit: days 8 shifts to 4 and then three more times, giving index 3,
        // Wednesday; a mask of 0 or 1 gives index 0, Sunday.
        int days = alarm.getDays();
        int dayLabelIndex = 0;
        days = days >> 1; // shift day to get index
        while (days > 0) {
            days = days >> 1;
            dayLabelIndex++;
        }
        return stringProvider.getString(R.string.day_this) + " " + stringProvider.getString(dayLabels[dayLabelIndex]);
    }

    public String getNextDayLabel() {
        int[] dayLabels = new int[] {
                R.string.day_sunday_complete, R.string.day_monday_complete, R.string.day_tuesday_complete, R.string.day_wednesday_complete,
                R.string.day_thursday_complete, R.string.day_friday_complete, R.string.day_saturday_complete
        };
        Calendar calDate = Calendar.getInstance();
        // Today's bit, since DAY_OF_WEEK is 1 for Sunday: a Tuesday gives 1 << 2 = 4.
        int now = 1 << (calDate.get(Calendar.DAY_OF_WEEK) - 1);
        // For a recurring alarm set for today, once isPastAlarmTime turns false the search starts
        // tomorrow, so today is skipped.
        if (alarm.getRepeat() == 1 && isDaySet(now) && !isPastAlarmTime()) {
            calDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Checks up to seven consecutive days and returns the full name of the first one set; with
        // no bits set it falls back to the day_this string.
        for (int i = 0; i < 7; i++) {
            int dayIndex = calDate.get(Calendar.DAY_OF_WEEK) - 1;
            int day = 1 << dayIndex;
            if (isDaySet(day)) {
                return stringProvider.getString(dayLabels[dayIndex]);
            }
            calDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return stringProvider.getString(R.string.day_this);
    }
    /**
     * @param addPlural if true, the full day names are used
     * @param gender  if true and the language is French, the full day names get a plural "s"
     */
    public String getDaysLabel(boolean addPlural, boolean gender) {
        StringBuilder sb = new StringBuilder();

        // 65 is Sunday plus Saturday and 62 is Monday through Friday; only these exact masks get
        // the combined labels.
        if (alarm.getDays() == 65) {
            return stringProvider.getString(R.string.weekend);
        } else if (alarm.getDays() == 62) {
            return stringProvider.getString(R.string.weekdays);
        }

        // Bits in Monday-first order with Sunday last, aligned index by index with both name lists
        // below.
        int[] days = new int[] {2, 4, 8, 16, 32, 64,  1};
        List<String> dayNames;
        if (addPlural) {
            dayNames = J8Arrays.stream(new int[]{R.string.day_monday_complete,  R.string.day_tuesday_complete,
                    R.string.day_wednesday_complete, R.string.day_thursday_complete, R.string.day_friday_complete,
                    R.string.day_saturday_complete, R.string.day_sunday_complete}).mapToObj(r-> {
                        String res = stringProvider.getString(r);
                        return LanguageUtils.isFrench() && gender ? res + "s" : res;
                    })
                    .collect(Collectors.<String> toList());
        } else {
            dayNames = J8Arrays.stream(new int[]{R.string.day_monday, R.string.day_tuesday, R.string.day_wednesday,
                    R.string.day_thursday, R.string.day_friday, R.string.day_saturday, R.string.day_sunday})
                    .mapToObj(r-> {
                        return stringProvider.getString(r);
                    })
                    .collect(Collectors.<String> toList());
        }
        for (int i = 0; i < days.length; i++) {
            if (isDaySet(days[i])) {
                sb.append(dayNames.get(i));
                // A space follows a name when a later bit is set or when Sunday, printed last, is
                // set; days 10 (Monday and Wednesday) gives the two short names with one space
                // between them.
                if (hasDayAfter(days[i]) || (isDaySet(1) && i != 6)) {
                    sb.append(" ");
                }
            }
        }
        return sb.toString();
    }

    public Drawable getIcon() {
        int[] icons = new int[] {
                R.drawable.sun , R.drawable.feuille_big, R.drawable.oiseau_big, R.drawable.waves_big,
                R.drawable.reveil_big, R.drawable.clairon, R.drawable.effeil, R.drawable.coq, R.drawable.deezer_big,
                R.drawable.spotify_big, R.drawable.radio_big, R.drawable.news_big
        };
        // Any icon index outside 0 to 11 falls back to the first icon.
        return context.getDrawable(alarm.getIconIndex() >= 0 && alarm.getIconIndex() < icons.length ?
                icons[alarm.getIconIndex()] : icons[0]);
    }

    public static int daysToBitmask(int[] days){
        // Each day maps to bit d % 7, so 0 and 7 both mean Sunday; {1, 3} gives 2 + 8 = 10. Bits
        // are summed, so a repeated day carries into the next bit: {1, 1} gives 4.
        return (int) J8Arrays.stream(days).mapToLong(d -> 1 << (d % 7)).sum();
    }

    public static int[] getWeekOrder(int bitMask) {
        List<Integer> result = new ArrayList<>();
        // 0 for Sunday through 6 for Saturday; the walk below starts here.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        // Visits seven days starting today and keeps each set one, Sunday as 7 and the rest as
        // their 0-based index: on a Wednesday, mask 66 (Monday and Saturday) gives {6, 1}.
        for (int i = 0; i <= 6; i++) {
            int d = (i + currentDay) % 7;
            int day = d + 1;
            boolean bitSet = isBitSet(bitMask, day);
            if (bitSet) {
                if (d == 0)
                    result.add(7);
                else
                    result.add(d);
            }
        }
        int[] selectedDays = new int[result.size()];
        // One-element array so the lambda can advance the write position.
        int[] index = {0};
        StreamSupport.stream(result).forEach((day) -> {
            selectedDays[index[0]++] = day;
        });
        return selectedDays;
    }

    public static boolean isBitSet(int bitMask, int day) {
        // day is 1-based: day 1 tests bit 0, Sunday.
        int bit = 1 << (day - 1);
        return (bitMask & bit) == bit;
    }

    public static String[] getDayNamesLower(int[] day, StringResolver stringProvider){
        List<String> dayNames = J8Arrays.stream(day).mapToObj(d -> {
            return getDayName(d, stringProvider).toLowerCase();
        }).collect(Collectors.<String>toList());
        String[] selectedDays = new String[dayNames.size()];
        dayNames.toArray(selectedDays);
       return selectedDays;
     }

    public static String joinDayNames(int[] day, StringResolver stringProvider){
       return J8Arrays.stream(getDayNamesLower(day, stringProvider)).collect(Collectors.joining(", "));
    }

    public static String getDayName(int d, StringResolver stringProvider) {
        if (d >= 0 && d < DAY_NAMES.length)
            return stringProvider.getString(DAY_NAMES[d]);
        else
            return "";
    }

    public static int[] toZeroBasedDays(int[] selectedDays){
        int[] days = J8Arrays.stream(selectedDays).map((i) -> {
            // Subtracts one and turns -1 into 6, so 1 to 7 become 0 to 6 and 0 also becomes 6; the
            // result is sorted ascending.
            i = i - 1;
            if(i == -1) i = 6;
            return i;
        }).toArray();
        Arrays.sort(days);
        return days;
    }

    public static int[] fromCalendarDays(List<Integer> selectedDays){
        int[] days = StreamSupport.stream(selectedDays).mapToInt(d -> {
            // Adds one, except that 7 becomes 0: {6, 7, 0} maps to {7, 0, 1} and sorts to {0, 1,
            // 7}.
            Integer day = d + 1;
            if(d == 7) day = 0;
            return day;
        }).toArray();
        Arrays.sort(days);
        return days;
    }


    // 1 if the alarm rings today, 2 if it rings tomorrow, 0 otherwise
    public static int getAlarmStatus(Alarm alarm){
        Calendar date = Calendar.getInstance();
        // The timestamp is in seconds, so it is scaled to milliseconds.
        date.setTimeInMillis(alarm.getTimestamp() * 1000L);
        Calendar now = Calendar.getInstance();
        if(alarm.isRecurring()){
            // Alarm days hold 0 for Sunday through 6 for Saturday, matched against today's
            // DAY_OF_WEEK minus one.
            if(J8Arrays.stream(alarm.getDays()).anyMatch(c-> c == (now.get(Calendar.DAY_OF_WEEK)-1))
                    && TimeUtils.isAfterTime(date,now)){
                return 1;
            }
            // Moves now one day ahead; a day listed for tomorrow returns 2 whatever the alarm
            // time.
            now.add(Calendar.DAY_OF_MONTH, 1);
            if (J8Arrays.stream(alarm.getDays()).anyMatch(c->c == (now.get(Calendar.DAY_OF_WEEK)-1))){
                return 2;
            }
        }else {
            // One-shot: "today" means the same calendar day and a time still ahead.
            if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) && date.after(now)) {
                return 1;
            }
            Log.d("PASS", "PASS TOMOROW: " + (date.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)));
            // "Tomorrow" means the next calendar day and still ahead.
            Calendar tomorrow = (Calendar) now.clone();
            // Works on a clone so now stays unchanged for the date.after(now) check.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            if(tomorrow.get(Calendar.YEAR) == date.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) && date.after(now)){
                Log.d("PASS", "PASS TOMOROW");
                return 2;
            }
        }
        return 0;
    }
}
