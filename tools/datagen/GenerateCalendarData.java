// Writes the app's gzip JSON assets (see tools/datagen/README.md).
// Run: java -cp icu4j-79.1.jar tools/datagen/GenerateCalendarData.java src/main/assets [firstYear lastYear]
import com.ibm.icu.impl.CalendarAstronomer;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.zip.GZIPOutputStream;

/**
 * Builds the app's calendar assets from astronomy and date arithmetic: festivals(y) computes each
 * year's holidays, which feed the month grid, the festival list and the long-weekend list, while
 * lunar() supplies lunar dates to each writer. Every result is a tree of maps and lists that
 * write() turns into gzip-compressed JSON.
 */
public class GenerateCalendarData {
    /**
     * Order matters: labels() pairs these with English, simplified, traditional and traditional
     * titles, and longWeekends() maps index 0 to name slot 0, index 1 to slot 1, and indexes 2 and
     * 3 to slot 2.
     */
    static final String[] LOCALES = {"en", "zh", "zh_hk", "zh_tw"}; // zh = simplified, zh_hk/zh_tw = traditional
    /**
     * Ten stems and twelve branches; ganzhi() indexes both with the same cycle number, which
     * yields the sixty-combination cycle.
     */
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    static final String[] ANIMAL_EN = {"Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Goat", "Monkey", "Rooster", "Dog", "Pig"};
    /**
     * Same order as BRANCHES and ANIMAL_EN, so a branch index is also an animal index.
     */
    static final String ANIMAL_ZH = "鼠牛虎兔龍蛇馬羊猴雞狗豬";
    static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    static final String[] MONTH_EN = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    static final TimeZone HK = TimeZone.getTimeZone("Asia/Hong_Kong");
    /**
     * Fixed offset used in the epoch-millisecond and epoch-day arithmetic; HK above is only handed
     * to ICU.
     */
    static final long HK_OFFSET = 8 * 3600_000L;

    // One festival occurrence: date, names {en, zh-Hans, zh-Hant}, culture, whether it is a general holiday.
    record Fest(LocalDate date, String[] names, int culture, boolean holiday) {}

    public static void main(String[] args) throws Exception {
        String out = args.length > 0 ? args[0] : "src/main/assets";
        // Both years are read only when both are given; a single extra argument is ignored and the
        // 2017 to 2027 default applies.
        int first = args.length > 2 ? Integer.parseInt(args[1]) : 2017, last = args.length > 2 ? Integer.parseInt(args[2]) : 2027;
        for (int y = first; y <= last; y++) {
            List<Fest> fests = festivals(y);
            // File names use the year minus 2000, so 2024 writes 24, 24_fest, 24_zodiac and
            // 24_longweekend.
            String yy = String.valueOf(y - 2000);
            write(out + "/" + yy, calYear(y, fests));
            // A null day filter makes festDays() return every festival of the year.
            write(out + "/" + yy + "_fest", map("year", y, "festDays", festDays(fests, null)));
            write(out + "/" + yy + "_zodiac", zodiacMonths(y));
            write(out + "/" + yy + "_longweekend", longWeekends(y, fests));
        }
        // The single region id ALL matches the regionId written into every long-weekend block.
        write(out + "/regions", List.of(map("id", "ALL", "regionNames", labels("All", "全部", "全部"))));
        String res = "android.resource://com.velrobex.hongkongcalendar/drawable/";
        write(out + "/region_additional_info", map("name", "Hong Kong", "regions", List.of(map("name", "Hong Kong", "zones", List.of(
                map("name", "Hong Kong Island", "imageUrl", res + "region_info_hong_kong_island"),
                map("name", "Kowloon", "imageUrl", res + "region_info_kowloon"),
                map("name", "New Territories", "imageUrl", res + "region_info_new_territories"))))));
        // Stand-in for the exhibitions server: Hong Kong's traditional festival events, on their lunar dates.
        List<Object> events = new ArrayList<>();
        // Each call passes the category id, the region id, the lunar start day converted by
        // lunarToSolar(), the length in days, the place and its coordinates; the ids index
        // EVENT_CATEGORIES and EVENT_REGIONS.
        for (int y = first; y <= last; y++) {
            events.add(event("Chinese New Year Night Parade", 2, 2, lunarToSolar(y, 1, 1), 1, "Tsim Sha Tsui", 22.2953, 114.1722));
            events.add(event("Tin Hau Festival", 1, 3, lunarToSolar(y, 3, 23), 1, "Tin Hau Temple, Joss House Bay", 22.2776, 114.2893));
            events.add(event("Cheung Chau Bun Festival", 1, 4, lunarToSolar(y, 4, 8), 1, "Pak Tai Temple, Cheung Chau", 22.2108, 114.0291));
            events.add(event("Tuen Ng Dragon Boat Races", 3, 1, lunarToSolar(y, 5, 5), 1, "Stanley Main Beach", 22.2186, 114.2127));
            events.add(event("Tai Hang Fire Dragon Dance", 1, 1, lunarToSolar(y, 8, 14), 3, "Tai Hang", 22.2781, 114.1919));
        }
        write(out + "/exhibitions", events);
        // Stand-in for the more-info server: public information pages.
        write(out + "/more_info", List.of(
                info(1, "mdi-weather-partlycloudy", "Hong Kong Observatory", "香港天文台", "香港天文台", "web", "https://www.hko.gov.hk"),
                info(2, "mdi-calendar-check", "General holidays", "公众假期", "公眾假期", "web", "https://www.gov.hk/en/about/abouthk/holiday/"),
                map("identifier", 3, "iconify_code", "mdi-bus", "title_en", "Getting around", "title_ms", "Getting around", "title_zh", "交通",
                        "title_zh_tw", "交通", "type", "expandableList", "list", List.of(
                                info(31, "mdi-train", "MTR", "港铁", "港鐵", "webExternal", "https://www.mtr.com.hk"),
                                info(32, "mdi-airplane", "Hong Kong International Airport", "香港国际机场", "香港國際機場", "webExternal", "https://www.hongkongairport.com"))),
                info(4, "mdi-map", "Map of Hong Kong", "香港地图", "香港地圖", "resourceId", "more_info_hong_kong_map")));
    }

    /**
     * Slot 0 is null so ids index directly from 1; an id of 0 would throw a NullPointerException
     * in event().
     */
    static final String[][] EVENT_REGIONS = {null, n("Hong Kong Island", "港岛", "港島"), n("Kowloon", "九龙", "九龍"),
            n("New Territories", "新界", "新界"), n("Outlying Islands", "离岛", "離島")};

    /**
     * Despite n()'s parameter names, the entries here are English, Chinese, and then the text that
     * event() writes as the _ms name.
     */
    static final String[][] EVENT_CATEGORIES = {null, n("Traditional festival", "傳統節慶", "Perayaan tradisional"), n("Parade", "巡遊", "Perarakan"),
            n("Sports", "體育", "Sukan")};

    /**
     * startDate is the ISO date text with its dashes removed, read as an eight-digit yyyyMMdd
     * integer.
     */
    static Map<String, Object> event(String name, int category, int region, LocalDate start, int days, String location, double lat, double lng) {
        return map("categoryId", category, "categoryName_en", EVENT_CATEGORIES[category][0], "categoryName_zh", EVENT_CATEGORIES[category][1], "categoryName_ms", EVENT_CATEGORIES[category][2],
                "regionId", region, "regionName_en", EVENT_REGIONS[region][0], "regionName_zh", EVENT_REGIONS[region][2], "regionName_ms", EVENT_REGIONS[region][0],
                "eventName", name, "startDate", Integer.parseInt(start.toString().replace("-", "")), "numberOfDays", days, "imageUrl", "",
                "eventUrl", "https://www.discoverhongkong.com", "eventLocation", location, "latitude", lat, "longitude", lng, "googlePlaceId", "");
    }

    static Map<String, Object> info(int id, String icon, String en, String hans, String hant, String type, String link) {
        return map("identifier", id, "iconify_code", icon, "title_en", en, "title_ms", en, "title_zh", hans, "title_zh_tw", hant, "type", type, "link", link);
    }

    // ---- Hong Kong general holidays (General Holidays Ordinance, Cap. 149) ----
    static List<Fest> festivals(int y) {
        // The order of this list decides clashes: a later entry landing on a date an earlier one
        // already holds becomes pending and is moved. Because Ching Ming is added before Easter
        // Monday, a shared date keeps Ching Ming and moves Easter Monday.
        List<Fest> base = new ArrayList<>();
        base.add(new Fest(LocalDate.of(y, 1, 1), n("The first day of January", "一月一日", "一月一日"), 1, true));
        LocalDate lny = lunarToSolar(y, 1, 1);
        String[] ord = {"", "second", "third", "fourth"}, ordZh = {"", "二", "三", "四"};
        boolean lnySunday = false;
        for (int i = 0; i < 3; i++) {
            LocalDate d = lny.plusDays(i);
            lnySunday |= d.getDayOfWeek() == DayOfWeek.SUNDAY;
            base.add(new Fest(d, i == 0 ? n("Lunar New Year's Day", "农历年初一", "農曆年初一")
                    : n("The " + ord[i] + " day of Lunar New Year", "农历年初" + ordZh[i], "農曆年初" + ordZh[i]), 0, true));
        }
        // Good Friday and the day after it fall two days and one day before Easter Sunday, and
        // Easter Monday one day after it.
        LocalDate easter = easter(y);
        base.add(new Fest(easter.minusDays(2), n("Good Friday", "耶稣受难节", "耶穌受難節"), 2, true));
        base.add(new Fest(easter.minusDays(1), n("The day following Good Friday", "耶稣受难节翌日", "耶穌受難節翌日"), 2, true));
        base.add(new Fest(chingMing(y), n("Ching Ming Festival", "清明节", "清明節"), 0, true));
        base.add(new Fest(easter.plusDays(1), n("Easter Monday", "复活节星期一", "復活節星期一"), 2, true));
        base.add(new Fest(LocalDate.of(y, 5, 1), n("Labour Day", "劳动节", "勞動節"), 1, true));
        base.add(new Fest(lunarToSolar(y, 4, 8), n("The Birthday of the Buddha", "佛诞", "佛誕"), 3, true));
        base.add(new Fest(lunarToSolar(y, 5, 5), n("Tuen Ng Festival", "端午节", "端午節"), 0, true));
        base.add(new Fest(LocalDate.of(y, 7, 1), n("Hong Kong Special Administrative Region Establishment Day", "香港特别行政区成立纪念日", "香港特別行政區成立紀念日"), 0, true));
        base.add(new Fest(lunarToSolar(y, 8, 16), n("The day following the Chinese Mid-Autumn Festival", "中秋节翌日", "中秋節翌日"), 0, true));
        base.add(new Fest(LocalDate.of(y, 10, 1), n("National Day", "国庆日", "國慶日"), 0, true));
        base.add(new Fest(lunarToSolar(y, 9, 9), n("Chung Yeung Festival", "重阳节", "重陽節"), 0, true));
        LocalDate xmas = LocalDate.of(y, 12, 25), afterXmas = xmas.plusDays(1);
        // When Christmas is a Saturday, the next day is a Sunday, so that holiday moves to the
        // Monday.
        if (afterXmas.getDayOfWeek() == DayOfWeek.SUNDAY) afterXmas = afterXmas.plusDays(1);
        base.add(new Fest(xmas, n("Christmas Day", "圣诞节", "聖誕節"), 2, true));
        base.add(new Fest(afterXmas, n("The first weekday after Christmas Day", "圣诞节后第一个周日", "聖誕節後第一個周日"), 2, true));

        // A holiday on a Sunday, or on a day already a holiday, makes the next day that is not a general holiday
        // one; Lunar New Year instead gets its fourth day when any of its three days is a Sunday.
        Map<LocalDate, Fest> taken = new TreeMap<>();
        List<Fest> pending = new ArrayList<>();
        for (Fest f : base) {
            // Lunar New Year days are recognised by their English name. One on a Sunday is neither
            // taken nor pending, because it is made up by the fourth day below rather than by the
            // next-day rule.
            if (f.names[0].contains("Lunar New Year")) {
                if (f.date.getDayOfWeek() != DayOfWeek.SUNDAY) taken.put(f.date, f);
            } else if (f.date.getDayOfWeek() == DayOfWeek.SUNDAY || taken.containsKey(f.date)) pending.add(f);
            else taken.put(f.date, f);
        }
        // The fourth day is added once, however many of the three days are Sundays.
        if (lnySunday) taken.put(lny.plusDays(3), new Fest(lny.plusDays(3), n("The fourth day of Lunar New Year", "农历年初四", "農曆年初四"), 0, true));
        // Pending holidays are placed in list order, each on the first later day that is neither a
        // Sunday nor taken, and that day is marked taken at once so the next one skips it; a
        // Sunday holiday whose Monday is taken lands on Tuesday.
        for (Fest f : pending) {
            LocalDate d = f.date.plusDays(1);
            while (d.getDayOfWeek() == DayOfWeek.SUNDAY || taken.containsKey(d)) d = d.plusDays(1);
            taken.put(d, substitute(f, d));
        }
        List<Fest> all = new ArrayList<>(taken.values());
        // The identity check finds base entries that lost their own date, so the calendar still
        // shows them on the day itself, next to the substitute.
        for (Fest f : base) if (taken.get(f.date) != f) all.add(new Fest(f.date, f.names, f.culture, true)); // on a Sunday or another holiday
        // Added after substitution with holiday false, so it never shifts a holiday and is left
        // out of long weekends.
        all.add(new Fest(lunarToSolar(y, 8, 15), n("Chinese Mid-Autumn Festival", "中秋节", "中秋節"), 0, false));
        all.sort(Comparator.comparing(Fest::date));
        return all;
    }

    /**
     * Names a substitute day: Tuen Ng Festival becomes The day following Tuen Ng Festival, The
     * first day of January becomes The day following the first day of January, and a name that
     * already starts with The day following becomes The second day following.
     */
    static Fest substitute(Fest f, LocalDate d) {
        String[] s = f.names;
        if (s[0].startsWith("The day following "))
            return new Fest(d, n(s[0].replace("The day following", "The second day following"), s[1].replace("翌日", "后第二日"), s[2].replace("翌日", "後第二日")), f.culture, true);
        return new Fest(d, n("The day following " + s[0].replaceFirst("^The ", "the "), s[1] + "翌日", s[2] + "翌日"), f.culture, true);
    }

    /**
     * Uses only integer arithmetic; the final sum divided by 31 gives month 3 or 4 and its
     * remainder gives the day, so for 2024 h = 4 and l = 5 give 123, which is month 3, day 31.
     */
    static LocalDate easter(int y) { // Anonymous Gregorian computus (Meeus/Jones/Butcher)
        int a = y % 19, b = y / 100, c = y % 100, d = b / 4, e = b % 4, f = (b + 8) / 25, g = (b - f + 1) / 3,
                h = (19 * a + b - d - g + 15) % 30, i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7,
                m = (a + 11 * h + 22 * l) / 451, month = (h + l - 7 * m + 114) / 31, day = (h + l - 7 * m + 114) % 31 + 1;
        return LocalDate.of(y, month, day);
    }

    static LocalDate chingMing(int y) { // day (UTC+8) the sun reaches ecliptic longitude 15 degrees
        // Searching forward from a day late in March finds the following crossing of 15 degrees.
        long t = new CalendarAstronomer(LocalDate.of(y, 3, 25).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()).getSunTime(Math.toRadians(15), true);
        // Adding eight hours before the floor division gives the UTC+8 calendar day, even when the
        // instant falls before midnight UTC.
        return LocalDate.ofEpochDay(Math.floorDiv(t + HK_OFFSET, 86400_000L));
    }

    // Lunar date of d as {relatedYear, cycleYear (0 = 甲子), month (1-12), leap (0/1), day, monthLength}. Month starts
    // are the day (UTC+8) of the new moon by Meeus, Astronomical Algorithms ch. 49; month numbers and leap months
    // are ICU ChineseCalendar's, read at mid-month (ICU's own new moons
    // misplace 6 Feb 2027 and 8 Nov 2018 by a day).
    static int[] lunar(LocalDate d) {
        long k, s = 0, e = 0;
        // The first guess converts the epoch day to a Julian day, counts mean lunations since the
        // reference new moon and steps back two so the loop starts before d. The loop then walks
        // forward, leaving s as the last new moon on or before d and e as the first one after it.
        for (k = Math.round((d.toEpochDay() + 2440587.5 - 2451550.09766) / 29.530588861) - 2; ; k++) {
            long t = newMoonDay(k);
            if (t > d.toEpochDay()) { e = t; break; }
            s = t;
        }
        ChineseCalendar c = new ChineseCalendar(HK);
        // Reading ICU fourteen days after the month start keeps its fields away from both month
        // boundaries.
        c.setTimeInMillis((s + 14) * 86400_000L);
        // YEAR minus 1 gives a 0-based cycle year and MONTH plus 1 gives a 1-based month; the day
        // counts from 1 at s, and e minus s is the month length of 29 or 30.
        return new int[]{c.get(ChineseCalendar.EXTENDED_YEAR), c.get(ChineseCalendar.YEAR) - 1, c.get(ChineseCalendar.MONTH) + 1,
                c.get(ChineseCalendar.IS_LEAP_MONTH), (int) (d.toEpochDay() - s + 1), (int) (e - s)};
    }

    /**
     * Returns the UTC+8 epoch day of new moon number k, counted from the same reference Julian
     * date that lunar() uses for its guess.
     */
    static long newMoonDay(long k) {
        double T = k / 1236.85, E = 1 - 0.002516 * T - 0.0000074 * T * T;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * T * T - 0.00000015 * T * T * T + 0.00000000073 * T * T * T * T;
        double M = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * T * T - 0.00000011 * T * T * T);
        double Mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * T * T + 0.00001238 * T * T * T - 0.000000058 * T * T * T * T);
        double F = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * T * T - 0.00000227 * T * T * T + 0.000000011 * T * T * T * T);
        double O = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * T * T + 0.00000215 * T * T * T);
        jde += -0.4072 * sin(Mp) + 0.17241 * E * sin(M) + 0.01608 * sin(2 * Mp) + 0.01039 * sin(2 * F) + 0.00739 * E * sin(Mp - M)
                - 0.00514 * E * sin(Mp + M) + 0.00208 * E * E * sin(2 * M) - 0.00111 * sin(Mp - 2 * F) - 0.00057 * sin(Mp + 2 * F)
                + 0.00056 * E * sin(2 * Mp + M) - 0.00042 * sin(3 * Mp) + 0.00042 * E * sin(M + 2 * F) + 0.00038 * E * sin(M - 2 * F)
                - 0.00024 * E * sin(2 * Mp - M) - 0.00017 * sin(O) - 0.00007 * sin(Mp + 2 * M) + 0.00004 * sin(2 * Mp - 2 * F)
                + 0.00004 * sin(3 * M) + 0.00003 * sin(Mp + M - 2 * F) + 0.00003 * sin(2 * Mp + 2 * F) - 0.00003 * sin(Mp + M + 2 * F)
                + 0.00003 * sin(Mp - M + 2 * F) - 0.00002 * sin(Mp - M - 2 * F) - 0.00002 * sin(3 * Mp + M) + 0.00002 * sin(4 * Mp);
        // Each row holds a base angle, the degrees per lunation and an amplitude in millionths of
        // a day; only the first row also gets a T squared term.
        double[][] a = {{299.77, 0.107408, 325}, {251.88, 0.016321, 165}, {251.83, 26.651886, 164}, {349.42, 36.412478, 126},
                {84.66, 18.206239, 110}, {141.74, 53.303771, 62}, {207.14, 2.453732, 60}, {154.84, 7.30686, 56}, {34.52, 27.261239, 47},
                {207.19, 0.121824, 42}, {291.34, 1.844379, 40}, {161.72, 24.198154, 37}, {239.56, 25.513099, 35}, {331.55, 3.592518, 23}};
        for (int i = 0; i < a.length; i++) jde += a[i][2] * 1e-6 * sin(Math.toRadians(a[i][0] + a[i][1] * k - (i == 0 ? 0.009173 * T * T : 0)));
        // A fixed 69 seconds converts dynamical time to universal time.
        double jdUt = jde - 69.0 / 86400; // delta T
        // Adding 0.5 moves the day boundary from Julian noon to midnight, and 8/24 shifts it to
        // UTC+8; floor(jd + 0.5) equals 2440588 on the Unix epoch day, so subtracting it gives an
        // epoch day.
        return (long) Math.floor(jdUt + 0.5 + 8.0 / 24) - 2440588;
    }

    static double sin(double x) { return Math.sin(x); }

    static LocalDate lunarToSolar(int gregorianYear, int month, int day) { // non-leap lunar month of the lunar year starting in gregorianYear
        // Scanning starts before any first lunar month can begin and moves one day at a time,
        // calling lunar() for each day; a leap month with the same number never matches, because
        // l[3] must be 0.
        LocalDate d = LocalDate.of(gregorianYear, 1, 20);
        while (true) {
            int[] l = lunar(d);
            if (l[0] == gregorianYear && l[2] == month && l[3] == 0 && l[4] == day) return d;
            d = d.plusDays(1);
        }
    }

    // ---- "<yy>": CalYear ----
    static Map<String, Object> calYear(int y, List<Fest> fests) {
        List<Object> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            LocalDate start = LocalDate.of(y, m, 1), end = start.plusMonths(1).minusDays(1);
            List<Object> cells = new ArrayList<>();
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                List<Object> fd = festDays(fests, d);
                // ISO Monday 1 to Sunday 7 becomes Sunday 1 to Saturday 7: Monday gives 2, Sunday
                // gives 7 % 7 + 1 = 1, and Saturday gives 7.
                int dow = d.getDayOfWeek().getValue() % 7 + 1; // java.util.Calendar: 1 = Sunday .. 7 = Saturday
                // Festivals win over weekends: two or more give 5 and one gives 4, otherwise
                // Saturday gives 2, Sunday 3 and other days 1; the Mid-Autumn entry counts even
                // though it is not a holiday.
                int type = fd.size() >= 2 ? 5 : fd.size() == 1 ? 4 : dow == 7 ? 2 : dow == 1 ? 3 : 1;
                cells.add(map("chineseLunarDate", lunarDate(d), "year", y, "month", m, "day", d.getDayOfMonth(), "dayOfWeek", dow, "type", type, "festDays", fd));
            }
            // Only the lunar months of the first and last days are compared; when they differ, the
            // label joins them with a dash.
            String a = lunarMonthLabel(start), b = lunarMonthLabel(end);
            months.add(map("year", y, "month", m, "monthTitles", labels(MONTH_EN[m - 1] + " " + y, y + "年" + m + "月", y + "年" + m + "月"),
                    "chineseLunarLabel", a.equals(b) ? a : a + " - " + b, "calCells", cells));
        }
        return map("year", y, "calMonths", months);
    }

    static String lunarMonthLabel(LocalDate d) {
        int[] l = lunar(d);
        return ganzhi(l[1]) + "年" + lunarMonthName(l);
    }

    static String lunarMonthName(int[] l) {
        return (l[3] == 1 ? "閏" : "") + LUNAR_MONTHS[l[2] - 1] + "月";
    }

    /**
     * Cycle number i takes stem i % 10 and branch i % 12, so 12 gives stem 2 with branch 0, and 59
     * gives the last of each.
     */
    static String ganzhi(int i) { return "" + STEMS.charAt(i % 10) + BRANCHES.charAt(i % 12); }

    static Map<String, Object> lunarDate(LocalDate d) {
        int[] l = lunar(d);
        int cycleYear = l[1], day = l[4];
        // Days 10, 20 and 30 have fixed forms; other days take a tens prefix from (day - 1) / 10
        // and a unit from (day - 1) % 10, so day 21 gives prefix index 2 and unit index 0, and day
        // 15 gives prefix 1 with unit 4.
        String month = lunarMonthName(l), dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                : "初十廿三".charAt((day - 1) / 10) + "" + "一二三四五六七八九十".charAt((day - 1) % 10);
        String year = ganzhi(cycleYear), yearAnimal = year + ANIMAL_ZH.charAt(cycleYear % 12) + "年";
        // Day pillars repeat every 60 days; epoch day 0 has index 17, and floorMod keeps earlier
        // days in range.
        String complexMonth = monthPillar(d) + "月", complexDay = ganzhi((int) Math.floorMod(d.toEpochDay() + 17, 60)) + "日";
        return map("intLunarMonth", l[2], "intLunarDayOfMonth", day, "year", year, "complexYear", year + "年",
                "complexYearWithAnimal", yearAnimal, "month", month, "monthWithSize", month + (l[5] == 30 ? "大" : "小"),
                "complexMonth", complexMonth, "day", dayText, "complexDay", complexDay, "displayText", month + dayText,
                "complexDisplayText", year + "年 " + complexMonth + " " + complexDay, "complexDisplayTextWithAnimal", yearAnimal + " " + complexMonth + " " + complexDay);
    }

    // Month pillar: months start at the twelve "jie" solar terms (寅 month from 立春, sun at 315 degrees), and the
    // stem follows the 立春-year's stem (五虎遁). Sun longitude is taken at the end of the day, UTC+8.
    static String monthPillar(LocalDate d) {
        // The instant used is midnight after d in UTC+8, which is the next day's UTC midnight less
        // eight hours.
        double lon = Math.toDegrees(new CalendarAstronomer(d.plusDays(1).toEpochDay() * 86400_000L - HK_OFFSET).getSunLongitude());
        // Shifting by 315 and adding 720 keeps the value positive before the modulo; each 30
        // degrees is one month, so 320 degrees gives 0, 10 degrees gives 1 and 300 degrees gives
        // 11.
        int k = (int) Math.floor(((lon - 315 + 720) % 360) / 30); // 0 = 寅 month
        // Months 10 and 11 falling in the first half of the year still belong to the previous
        // spring year.
        int springYear = d.getYear() - (d.getMonthValue() < 6 && k >= 10 ? 1 : 0);
        int yearStem = Math.floorMod(springYear - 4, 10);
        // The month stem starts at 2 * yearStem + 2, so a year stem of 0 gives stem 2 and branch 2
        // for month 0; each later month adds k to both.
        return "" + STEMS.charAt((2 * yearStem + 2 + k) % 10) + BRANCHES.charAt((k + 2) % 12);
    }

    /**
     * With only set to null, every festival is listed; otherwise only those on that date, in list
     * order. Both holiday fields copy the same flag.
     */
    static List<Object> festDays(List<Fest> fests, LocalDate only) {
        List<Object> list = new ArrayList<>();
        for (Fest f : fests)
            if (only == null || f.date.equals(only))
                list.add(map("culture", f.culture, "imageUrl", "", "isVisible", true, "isPublicHoliday", f.holiday, "isNationalHoliday", f.holiday,
                        "regionKeys", "", "optionalRegionKeys", "", "year", f.date.getYear(), "month", f.date.getMonthValue(), "day", f.date.getDayOfMonth(),
                        "imageName", "", "festLabels", labels(f.names[0], f.names[1], f.names[2])));
        return list;
    }

    // ---- "<yy>_zodiac": one ChineseZodiacMonth per month, 12 ChineseZodiac each ----
    static List<Object> zodiacMonths(int y) {
        List<Object> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            // Each Gregorian month reads the lunar year of its first day, so January may still
            // report the previous lunar year.
            int[] l = lunar(LocalDate.of(y, m, 1));
            int lunarYear = l[0], current = l[1] % 12;
            List<Object> zodiacs = new ArrayList<>();
            for (int z = 0; z < 12; z++) {
                Map<String, Object> zo = map("zodiacId", z, "zodiacName", ANIMAL_EN[z], "zodiacChineseName", String.valueOf(ANIMAL_ZH.charAt(z)));
                // Finds the latest year not after lunarYear whose (year - 4) mod 12 equals z: for
                // 2024, z = 4 gives 2024 and z = 0 gives 2020.
                int born = lunarYear - Math.floorMod(lunarYear - 4 - z, 12); // latest year of this animal, 4 AD being a rat year
                // Six birth years, 12 apart; someone born in lunarYear itself is age 1.
                for (int i = 1; i <= 6; i++, born -= 12) {
                    zo.put("year" + i, String.valueOf(born));
                    zo.put("age" + i, String.valueOf(lunarYear - born + 1)); // nominal (虛歲) age
                }
                // current is the cycle year's branch, so exactly one of the twelve entries is
                // flagged.
                zo.put("thisYearZodiac", z == current);
                zodiacs.add(zo);
            }
            months.add(map("year", y, "month", m, "chineseZodiacs", zodiacs));
        }
        return months;
    }

    // ---- "<yy>_longweekend": runs of 3+ days off (Sat, Sun, general holidays) holding a weekday holiday; a run
    // shorter than 3 days may be joined to the weekend by one day of leave when that gives 4+ days ----
    static Map<String, Object> longWeekends(int y, List<Fest> fests) {
        Map<LocalDate, Fest> hol = new TreeMap<>();
        // Only holidays not on a Sunday count as extra days off, since a Sunday is off anyway, and
        // non-holiday entries are dropped; putIfAbsent keeps the first festival listed for a date.
        for (Fest f : fests) if (f.holiday && f.date.getDayOfWeek() != DayOfWeek.SUNDAY) hol.putIfAbsent(f.date, f);
        List<List<Object[]>> runs = new ArrayList<>(); // each day: {date, type}
        Set<LocalDate> used = new HashSet<>();
        // Holidays are visited in date order, and one already inside an earlier run is skipped, so
        // each run is emitted once.
        for (LocalDate h : hol.keySet()) {
            if (h.getYear() != y || used.contains(h)) continue;
            LocalDate a = h, b = h, leave = null;
            while (off(a.minusDays(1), hol)) a = a.minusDays(1);
            while (off(b.plusDays(1), hol)) b = b.plusDays(1);
            // Because the run was grown as far as possible, the days a-1 and b+1 are work days
            // here, and one leave day on either side can bridge to the off days beyond it.
            if (b.toEpochDay() - a.toEpochDay() + 1 < 3) {
                LocalDate a2 = a.minusDays(2), b2 = b.plusDays(2);
                while (off(a2.minusDays(1), hol)) a2 = a2.minusDays(1);
                while (off(b2.plusDays(1), hol)) b2 = b2.plusDays(1);
                boolean before = off(a.minusDays(2), hol), after = off(b.plusDays(2), hol);
                // The earlier side wins when only it bridges, or when it adds at least as many
                // days; a lone Tuesday holiday gets leave on Monday and runs from Saturday to
                // Tuesday, four days.
                if (before && (!after || a.toEpochDay() - a2.toEpochDay() >= b2.toEpochDay() - b.toEpochDay())) { leave = a.minusDays(1); a = a2; }
                else if (after) { leave = b.plusDays(1); b = b2; }
                // A run that still cannot reach four days with one leave day is dropped.
                if (leave == null || b.toEpochDay() - a.toEpochDay() + 1 < 4) continue;
            }
            List<Object[]> run = new ArrayList<>();
            for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) {
                used.add(d);
                // Day types are 0 for a holiday, 2 for the leave day and 1 for weekend days, which
                // include Sunday holidays because those were left out of hol.
                run.add(new Object[]{d, d.equals(leave) ? 2 : hol.containsKey(d) ? 0 : 1});
            }
            runs.add(run);
        }
        List<Object> data = new ArrayList<>();
        for (int l = 0; l < LOCALES.length; l++) {
            int lang = l == 0 ? 0 : l == 1 ? 1 : 2;
            Map<Integer, List<Object>> byMonth = new TreeMap<>();
            for (List<Object[]> run : runs) {
                LocalDate firstHoliday = null;
                int leaves = 0;
                List<Object> days = new ArrayList<>();
                for (Object[] r : run) {
                    LocalDate d = (LocalDate) r[0];
                    // Every run contains the holiday h that started it, so firstHoliday is never
                    // null.
                    if (firstHoliday == null && (int) r[1] == 0) firstHoliday = d;
                    if ((int) r[1] == 2) leaves++;
                    days.add(map("year", d.getYear(), "month", d.getMonthValue(), "day", d.getDayOfMonth(), "dayOfWeek", d.getDayOfWeek().getValue() % 7 + 1, "type", r[1]));
                }
                // Remarks appear only when a leave day was used, and a run holds at most one.
                String remarks = leaves == 0 ? null : new String[]{"Take " + leaves + " day of leave for " + run.size() + " days off",
                        "请假" + leaves + "天，连休" + run.size() + "天", "請假" + leaves + "天，連休" + run.size() + "天"}[lang];
                Map<String, Object> lw = map("holidayName", hol.get(firstHoliday).names[lang], "longWeekendDayArrayList", days);
                if (remarks != null) lw.put("remarks", remarks);
                // Runs are grouped by the month of their first holiday, and the TreeMap keeps the
                // months in order.
                byMonth.computeIfAbsent(firstHoliday.getMonthValue(), k -> new ArrayList<>()).add(lw);
            }
            List<Object> months = new ArrayList<>();
            byMonth.forEach((m, lws) -> months.add(map("monthTitle", lang == 0 ? MONTH_EN[m - 1] : m + "月", "longWeekends", lws)));
            data.add(map("year", y, "localeName", LOCALES[l], "data", map("year", y, "regionId", "ALL",
                    "title", new String[]{"Long Weekends " + y, y + "年长周末", y + "年長週末"}[lang], "longWeekendMonths", months)));
        }
        return map("year", y, "longWeekendData", data);
    }

    static boolean off(LocalDate d, Map<LocalDate, Fest> hol) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY || hol.containsKey(d);
    }

    // ---- JSON ----
    static String[] n(String en, String hans, String hant) { return new String[]{en, hans, hant}; }

    static List<Object> labels(String en, String hans, String hant) {
        String[] t = {en, hans, hant, hant};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < LOCALES.length; i++) list.add(map("localeName", LOCALES[i], "title", t[i]));
        return list;
    }

    /**
     * Takes alternating keys and values; a non-String key or an odd count throws, and
     * LinkedHashMap keeps the fields in the order written.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Maps become objects, Lists become arrays and Strings become quoted text; anything else is
     * appended through toString, so numbers and booleans appear bare and null as null.
     */
    static void json(StringBuilder sb, Object o) {
        if (o instanceof Map<?, ?> m) {
            sb.append('{');
            int i = 0;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (i++ > 0) sb.append(',');
                json(sb, e.getKey());
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) sb.append(',');
                json(sb, l.get(i));
            }
            sb.append(']');
        } else if (o instanceof String s) {
            // Backslashes are doubled first, so the backslashes added before quotes are not
            // doubled again.
            sb.append('"').append(s.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        } else sb.append(o);
    }

    /**
     * The file gets no extension; the whole JSON is built in memory and then written
     * gzip-compressed as UTF-8, and the target directory must already exist.
     */
    static void write(String path, Object o) throws Exception {
        StringBuilder sb = new StringBuilder();
        json(sb, o);
        try (OutputStream os = new GZIPOutputStream(new FileOutputStream(path))) {
            os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
