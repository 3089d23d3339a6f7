/*
 * Writes calendar notes to a two-column CSV file (id, notes) and reads such a file back, each
 * wrapped in an RxJava Single. Both are deferred, so the file is touched only on subscription, on
 * whatever scheduler the caller picks. backupNotes names the file from the current time, then
 * writes a header row and one row per note that has text. restoreNotes parses rows into
 * CalendarNotesRoom beans and keeps only those with text. Exceptions thrown during either step
 * reach the subscriber as an error from the Single.
 */
package com.velrobex.yunocalendar.helpers.notes;

import android.content.Context;
import android.text.TextUtils;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.supercsv.cellprocessor.Optional;
import org.supercsv.cellprocessor.constraint.NotNull;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.CsvListWriter;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.prefs.CsvPreference;

public class CalendarNotesBackup {

    /**
     * The context is not used. The Single emits the written file's path, or an empty string when
     * closing the writer fails.
     */
    public static Single<String> backupNotes(Context context, String backupFolderPath, ArrayList<CalendarNotesRoom> notes) {
        return Single.defer(() -> {
            return writeBackupRx(backupFolderPath, notes);
        });
    }

    /**
     * Runs inside defer, so the timestamp in the file name is taken at subscription time.
     */
    private static SingleSource writeBackupRx(String backupFolderPath, ArrayList notes) {
        String filePath = writeBackupFile(new Date(), backupFolderPath, notes);
        return Single.just(filePath);
    }

    public static Single<ArrayList<CalendarNotesRoom>> restoreNotes(String filePath) {
        return Single.defer(() -> {
            return readBackupCsv(filePath);
        });
    }

    private static SingleSource readBackupCsv(String filePath) throws IOException {
        ArrayList<CalendarNotesRoom> notes = new ArrayList<>();
        // Columns map to the id and notes bean properties by position, so the file's column order
        // must match. A missing file throws here, and defer turns that into an error from the
        // Single.
        ICsvBeanReader beanReader = new CsvBeanReader(new FileReader(filePath), CsvPreference.STANDARD_PREFERENCE);
        String header[] = {"id", "notes"};
        CellProcessor[] processors = getCsvProcessors();

        CalendarNotesRoom tempNote = null;
        try {
        // Loops until read returns null at end of file. A row with an empty id fails the NotNull
        // processor and throws, which ends the whole restore with an error.
        do {
            tempNote = beanReader.read(CalendarNotesRoom.class, header, processors);
            if (tempNote != null) {
                String tempNotes = tempNote.notes;
                // the header row is read like any other row and is skipped here
                if (!"id".equals(tempNote.id) && tempNotes != null && !TextUtils.isEmpty(tempNotes)) {
                    tempNote.notes = tempNotes.replace(",", ",");
                    notes.add(tempNote);
                }
            }
        } while (tempNote != null);
        } finally {
            beanReader.close();
        }

        return Single.just(notes);
    }

    /**
     * Processor order must match the header order id, notes. Optional lets an empty notes cell
     * come through as null.
     */
    private static CellProcessor[] getCsvProcessors() {
        CellProcessor[] processors = new CellProcessor[]{
                new NotNull(), // id
                new Optional(), // notes
        };
        return processors;
    }

    private static ArrayList<String> getCsvHeader() {
        ArrayList<String> headerList = new ArrayList<>();
        headerList.add("id");
        headerList.add("notes");
        return headerList;
    }

    private static String writeBackupFile(Date backupTime, String backupFolderPath, ArrayList<CalendarNotesRoom> notes) {
        String filePath = backupFilePath(backupFolderPath, backupTime);
        return writeCsv(filePath, notes);
    }

    private static String writeCsv(String filePath, ArrayList<CalendarNotesRoom> notes) {
        CsvListWriter writer = null;
        boolean isError = false;
        try {
            writer = new CsvListWriter(new FileWriter(filePath), CsvPreference.STANDARD_PREFERENCE);

            ArrayList<String> headerList = getCsvHeader();
            String[] header = headerList.toArray(new String[]{});
            writer.writeHeader(header);

            // Null notes and notes with empty text are skipped, so those never reach the file.
            for (int i = 0; i < notes.size(); i++) {
                if (notes.get(i) != null) {
                    String tempNotes = notes.get(i).notes;
                    if (tempNotes != null && !TextUtils.isEmpty(tempNotes)) {
                        List<String> values = new ArrayList<>();
                        tempNotes = tempNotes.replace(",", ",");
                        values.add(notes.get(i).id);
                        values.add(tempNotes);
                        writer.write(values);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The finally block still closes the writer before this exception propagates, and
            // defer turns it into an error from the Single.
            throw new RuntimeException(ex);
        } finally {
            // A failed close gives an empty string instead of the path.
            isError = writer == null;

            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    isError = true;
                }
            }
        }

        // Reached only when no exception escaped. The writer is then non-null, so the empty string
        // comes only from a failed close.
        if (!isError) return filePath;
        else return "";
    }

    private static String backupFilePath(String backupFolderPath, Date backupTime) {
        String date = formatDate(backupTime, "yyyy_MM_dd_HH_mm_ss");

        File dir = new File(backupFolderPath);
        // mkdir creates one level only. If a parent folder is missing, the directory stays absent
        // and FileWriter then fails.
        if (!dir.exists()) dir.mkdir();

        // HH is 24-hour, so a backup at five past two in the afternoon has "_14_05_" in its name.
        // Two backups in the same second share one name, and the second write overwrites the
        // first. The content is CSV despite the extension.
        return dir.getAbsolutePath() + "/calendar_notes_backup_" + date + ".rtf";
    }

    private static String formatDate(Date date, String pattern) {
        // SimpleDateFormat built without a locale uses the device's default locale.
        return new SimpleDateFormat(pattern).format(date);
    }

}
