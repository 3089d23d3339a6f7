// Stand-in for codekidX storage-chooser (not served): a plain list dialog of the app's external storage
// directories; picking one hands its path to the OnSelectListener.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;

import java.io.File;

public class StorageChooser {
    private Activity activity;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String path);
    }

    public void setOnSelectListener(OnSelectListener listener) { this.listener = listener; }

    public void show() {
        File external = activity.getExternalFilesDir(null);
        File documents = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        final String[] paths = {external == null ? activity.getFilesDir().getAbsolutePath() : external.getAbsolutePath(),
                documents == null ? activity.getFilesDir().getAbsolutePath() : documents.getAbsolutePath()};
        new AlertDialog.Builder(activity).setItems(paths, (dialog, which) -> {
            if (listener != null) listener.onSelect(paths[which]);
        }).show();
    }

    public static class Builder {
        private final StorageChooser chooser = new StorageChooser();

        public Builder withActivity(Activity activity) { chooser.activity = activity; return this; }
        /**
         * This and the next two builder options and setType are ignored here, unlike the library,
         * which uses them for its chooser dialog.
         */
        public Builder withFragmentManager(FragmentManager fragmentManager) { return this; }
        public Builder withMemoryBar(boolean memoryBar) { return this; }
        public Builder allowCustomPath(boolean allowCustomPath) { return this; }
        public Builder setType(String type) { return this; }
        public StorageChooser build() { return chooser; }
    }
}
