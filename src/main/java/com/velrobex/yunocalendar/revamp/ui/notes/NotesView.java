/*
 * View contract the notes presenter talks to; it adds nothing beyond MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface NotesView extends MessageView {
}
