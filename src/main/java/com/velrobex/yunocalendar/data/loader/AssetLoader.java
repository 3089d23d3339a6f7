/*
 * Reads a named asset into memory and gunzips byte arrays into text, each as a deferred
 * Observable. Every loader in this package chains the two, reading bytes first and then decoding
 * them before parsing the result as JSON.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.velrobex.yunocalendar.util.GzipUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class AssetLoader {
    public static Observable<byte[]> readAssetBytes(Context context, final String filePath) {
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                // Nothing is opened until a subscriber arrives. An IOException from open or read
                // reaches the subscriber as onError instead of being thrown to the caller.
                InputStream inputStream = context.getAssets().open(filePath);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                return buffer;
            }
        });
    }

    public static Observable<String> bytesToString(final byte[] bytes) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                return GzipUtils.gunzip(bytes);
            }
        });
    }
}
