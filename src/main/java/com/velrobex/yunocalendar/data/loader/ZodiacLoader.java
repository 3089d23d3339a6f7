package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ZodiacLoader {
    /**
     * Not cached. The asset name is the year minus 2000 with "_zodiac" appended, so 2024 reads
     * "24_zodiac". The list keeps the order in the asset.
     */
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
                ArrayList<ChineseZodiacMonth> chineseZodiacMonths = gson.fromJson(data, new TypeToken<ArrayList<ChineseZodiacMonth>>() {
                }.getType());
                return chineseZodiacMonths;
            }
        });
    }


    // Resource id of the icon for each month index
    public static int zodiacIconResource(int month) {
        // Months 0 to 11 each have their own id. Any other value, such as -1 or 12, falls through
        // to the same id as month 0.
        switch (month) {
            case 0:
                return 2131231131;
            case 1:
                return 2131231128;
            case 2:
                return 2131231134;
            case 3:
                return 2131231130;
            case 4:
                return 2131231124;
            case 5:
                return 2131231133;
            case 6:
                return 2131231126;
            case 7:
                return 2131231125;
            case 8:
                return 2131231127;
            case 9:
                return 2131231132;
            case 10:
                return 2131231123;
            case 11:
                return 2131231129;
        }
        return 2131231131;
    }
}
