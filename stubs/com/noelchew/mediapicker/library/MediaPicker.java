// Stand-in for the maker's library class com.noelchew.mediapicker.library.MediaPicker, written from its callers.
package com.noelchew.mediapicker.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/** Picks a file with the system picker and hands back a copy of it in the chosen storage location. */
public class MediaPicker {
    private static final int REQUEST_PICK_FILE = 0x4d50;

    public enum StorageLocation {EXTERNAL_CACHE_DIR}

    public interface PickerCallback {
        void onPickerStart();

        void onFilesPicked(List<ChosenFile> files);

        void onImagesPicked(List<ChosenImage> images);

        void onVideosPicked(List<ChosenVideo> videos);

        void onDirectoriesPicked(List<ChosenFile> directories);

        void onPickerError(String message);
    }

    /** Path of the last picked file's copy; kept by the activity across re-creation. */
    public String pickerPath;
    private final Activity activity;
    private PickerCallback callback;

    public MediaPicker(Activity activity, StorageLocation storageLocation) {
        this.activity = activity;
    }

    public PickerCallback getCallback() {
        return callback;
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public void pickFile(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    /** True when the result was this picker's. */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_FILE) return false;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return true;
        callback.onPickerStart();
        Uri uri = data.getData();
        File copy = new File(activity.getExternalCacheDir(), new File(uri.getLastPathSegment()).getName());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            callback.onPickerError(String.valueOf(e.getMessage()));
            return true;
        }
        pickerPath = copy.getAbsolutePath();
        ChosenFile file = new ChosenFile();
        file.setOriginalPath(pickerPath);
        callback.onFilesPicked(Collections.singletonList(file));
        return true;
    }
}
