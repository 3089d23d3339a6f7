package com.velrobex.yunocalendar.almanac;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Splits an almanac Yi/Ji text ("祭祀 祈福 开光") into its tags. */
public class NoteFormatter {

    public static List<String> formatNote(String note) {
        List<String> tags = new ArrayList<>();
        if (note == null) return tags;
        for (String tag : note.trim().split("[\\s,，、.。;；]+")) {
            if (!tag.isEmpty()) tags.add(tag);
        }
        return tags;
    }

    /** The almanac carries no other-language terms, so other locales get the same tags. */
    public static List<String> formatNote(String note, Context context) {
        return formatNote(note);
    }
}
