/*
 * Tests the chart's Journal tab for AAPL: writing a note, rejecting an empty save, editing,
 * searching by a word and deleting. A second test checks that after a deletion, tapping a row
 * opens that row's own options. Notes are added through `btn_edit` and the `EditJournalFragment`
 * dialog, which `editor` finds among the fragments. Row options appear after tapping the row's
 * `base` view.
 */
package com.lanvitra.ui.chart.adapter.tablayout.journal;

import static com.lanvitra.ui.chart.PhoneCharts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.chart.PhoneCharts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JournalFragmentTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /** A note written (not while empty), edited, found by a word of its new text, and deleted. */
    @Test
    public void writeEditSearchAndDeleteANote() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        JournalFragment journal = PhoneCharts.tab(PhoneCharts.open(main), "Journal", JournalFragment.class);
        RecyclerView notes = journal.getView().findViewById(R.id.rvJournalDetails);
        RecyclerView found = journal.getView().findViewById(R.id.rvJournalSearchResults);
        EditText search = journal.getView().findViewById(R.id.etSearch);

        // `btn_edit` opens the note editor dialog. Saving it empty must leave the dialog showing
        // and add no note.
        journal.getView().findViewById(R.id.btn_edit).performClick();
        AppDriver.idle();
        EditJournalFragment editor = editor(journal);
        editor.getView().findViewById(R.id.txt_save).performClick();
        AppDriver.idle();
        assertTrue("an empty note is not saved", editor.getDialog().isShowing());
        assertEquals(0, notes.getAdapter().getItemCount());
        ((EditText) editor.getView().findViewById(R.id.txt_note)).setText("Base forming above the 50-day line");
        editor.getView().findViewById(R.id.txt_save).performClick();
        // A saved note appears at row 0 of the notes list.
        AppDriver.idleUntil("the new note", () -> text(PhoneCharts.row(notes, 0), R.id.tvDescription)
                .equals("Base forming above the 50-day line"));

        // Tapping the row's `base` reveals its options, and `tvEdit` reopens the editor filled
        // with the note's text.
        PhoneCharts.row(notes, 0).findViewById(R.id.base).performClick();
        PhoneCharts.row(notes, 0).findViewById(R.id.tvEdit).performClick();
        AppDriver.idle();
        editor = editor(journal);
        EditText note = editor.getView().findViewById(R.id.txt_note);
        assertEquals("Base forming above the 50-day line", note.getText().toString());
        note.setText("Broke out of the base on heavy volume");
        editor.getView().findViewById(R.id.txt_save).performClick();
        AppDriver.idleUntil("the edited note", () -> text(PhoneCharts.row(notes, 0), R.id.tvDescription)
                .equals("Broke out of the base on heavy volume"));

        // Search results go to a separate list and carry the symbol as a prefix, "AAPL : ", before
        // the note text.
        search.setText("heavy");
        AppDriver.idleUntil("the note found", () -> text(PhoneCharts.row(found, 0), R.id.tvDescription)
                .equals("AAPL : Broke out of the base on heavy volume"));
        // Tapping a result brings the notes list back into view with the note in it.
        PhoneCharts.row(found, 0).performClick();
        AppDriver.idleUntil("the notes again", () -> notes.getVisibility() == View.VISIBLE
                && text(PhoneCharts.row(notes, 0), R.id.tvDescription).equals("Broke out of the base on heavy volume"));

        PhoneCharts.row(notes, 0).findViewById(R.id.base).performClick();
        // Deleting through the row's options empties the list, and the same search then finds
        // nothing.
        PhoneCharts.row(notes, 0).findViewById(R.id.journal_delete_layout).performClick();
        AppDriver.idleUntil("the deletion", () -> notes.getAdapter().getItemCount() == 0);
        search.setText("heavy");
        AppDriver.idle();
        assertEquals(0, found.getAdapter().getItemCount());
    }

    /** After the top note is deleted, tapping the row below opens that row's own options. */
    @Test
    public void aTapAfterADeletionOpensTheTappedNote() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        JournalFragment journal = PhoneCharts.tab(PhoneCharts.open(main), "Journal", JournalFragment.class);
        RecyclerView notes = journal.getView().findViewById(R.id.rvJournalDetails);
        // Each new note shows at row 0, and the wait checks this. After the loop, the rows read C,
        // B, A from the top.
        for (String text : new String[]{"A", "B", "C"}) {
            journal.getView().findViewById(R.id.btn_edit).performClick();
            AppDriver.idle();
            EditJournalFragment editor = editor(journal);
            ((EditText) editor.getView().findViewById(R.id.txt_note)).setText(text);
            editor.getView().findViewById(R.id.txt_save).performClick();
            AppDriver.idleUntil("note " + text, () -> text(PhoneCharts.row(notes, 0), R.id.tvDescription).equals(text));
        }
        PhoneCharts.row(notes, 0).findViewById(R.id.base).performClick();
        // Deletes C from the top. The wait requires two notes left with B moved into row 0.
        PhoneCharts.row(notes, 0).findViewById(R.id.journal_delete_layout).performClick();
        AppDriver.idleUntil("the deletion", () -> notes.getAdapter().getItemCount() == 2
                && text(PhoneCharts.row(notes, 0), R.id.tvDescription).equals("B"));

        // B now sits where C was. Tapping it must open B's options, and A's must stay closed.
        PhoneCharts.row(notes, 0).findViewById(R.id.base).performClick();
        AppDriver.idle();
        assertEquals("B", text(PhoneCharts.row(notes, 0), R.id.tvDescription));
        assertEquals("B's options", View.VISIBLE, PhoneCharts.row(notes, 0).findViewById(R.id.options).getVisibility());
        assertEquals("A's options", View.GONE, PhoneCharts.row(notes, 1).findViewById(R.id.options).getVisibility());
    }

    /** The note editor the journal shows. */
    private static EditJournalFragment editor(JournalFragment journal) {
        // Returns the first `EditJournalFragment` in the journal's parent fragment manager whose
        // dialog is showing. It throws `AssertionError` when there is none, so a missing editor
        // fails the test at this point.
        for (Fragment f : journal.getParentFragmentManager().getFragments()) {
            if (f instanceof EditJournalFragment && ((EditJournalFragment) f).getDialog().isShowing()) {
                return (EditJournalFragment) f;
            }
        }
        throw new AssertionError("no note editor shown");
    }
}
