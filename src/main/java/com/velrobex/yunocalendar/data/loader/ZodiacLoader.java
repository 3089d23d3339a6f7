/*
 * Loads a year's Chinese zodiac months from the gzip asset named by the year minus 2000 plus
 * "_zodiac", so 2024 gives "24_zodiac". It decodes through AssetLoader and parses with Gson,
 * without caching. It also maps a zodiac index from 0 to 11 onto a drawable resource id.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.hongkongcalendar.R;
import com.google.gson.reflect.TypeToken;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ZodiacLoader {
    public static Observable<ArrayList<ChineseZodiacMonth>> loadZodiacMonths(Context context, int year) {
        return AssetLoader.readAssetBytes(context, String.valueOf(year - 2000) + "_zodiac")
                .flatMap(bytes -> decodeBytes(bytes))
                .flatMap(s -> parseZodiacText(s));
    }

    private static ObservableSource<String> decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static ObservableSource<ArrayList<ChineseZodiacMonth>> parseZodiacText(String s) {
        return parseZodiacJson(s);
    }

    private static Observable<ArrayList<ChineseZodiacMonth>> parseZodiacJson(String data) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the element type at runtime, so Gson builds
                // ChineseZodiacMonth objects inside the list instead of generic maps.
                ArrayList<ChineseZodiacMonth> chineseZodiacMonths = gson.fromJson(data, new TypeToken<ArrayList<ChineseZodiacMonth>>() {
                }.getType());
                return chineseZodiacMonths;
            }
        });
    }


    // Resource id of the icon for each month index
    public static int zodiacIconResource(int month) {
        // Indices run from 0 for rat through 11 for pig in the usual zodiac order. For example, 4
        // gives the dragon icon and 9 gives the rooster.
        switch (month) {
            case 0:
                return R.drawable.zodiac_rat;
            case 1:
                return R.drawable.zodiac_ox;
            case 2:
                return R.drawable.zodiac_tiger;
            case 3:
                return R.drawable.zodiac_rabbit;
            case 4:
                return R.drawable.zodiac_dragon;
            case 5:
                return R.drawable.zodiac_snake;
            case 6:
                return R.drawable.zodiac_horse;
            case 7:
                return R.drawable.zodiac_goat;
            case 8:
                return R.drawable.zodiac_monkey;
            case 9:
                return R.drawable.zodiac_rooster;
            case 10:
                return R.drawable.zodiac_dog;
            case 11:
                return R.drawable.zodiac_pig;
        }
        // Any index outside 0 to 11, such as -1 or 12, falls through the switch and gets the rat
        // icon, the same as 0.
        return R.drawable.zodiac_rat;
    }
}
