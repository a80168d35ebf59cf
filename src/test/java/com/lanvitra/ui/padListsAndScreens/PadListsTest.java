/*
 * Exercises the popups the tablet workspace opens for lists and screens. The tests add the chart's
 * symbol to a list and pick a screen that fills the filmstrip. They also edit My Lists: adding a
 * folder and a list, refusing a blank name, renaming, deleting, and changing a list's symbols.
 * Each test calls signIn first, which sets mMain, then reaches a popup activity through openLists
 * or the chart's add button. Rows are matched by the title text of the laid-out children, which
 * rows joins with commas and row searches, so the order and exact spelling in every expected
 * string matter.
 */
package com.lanvitra.ui.padListsAndScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tablet's list popups over the workspace: add to a list, choose one, manage them. */
@RunWith(RobolectricTestRunner.class)
public class PadListsTest {

    /**
     * Set by signIn; the workspace checks read it, so signIn must come first.
     */
    private MainActivity mMain;

    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void theChartsSymbolGoesIntoANewListOnlyOnce() {
        RecyclerView filmstrip = signIn();
        // The filmstrip ends with QZLN HZVN MRQK, so the second child from the end is HZVN.
        filmstrip.getChildAt(filmstrip.getChildCount() - 2).performClick();
        AppDriver.idleUntil("HZVN's chart", () -> "HZVN".equals(text(mMain, R.id.etChartHeadSearch)));
        mMain.findViewById(R.id.ibChartAddButton).performClick();
        PadAddSymbolToListActivity add = AppDriver.follow(PadAddSymbolToListActivity.class);
        // A new user has only Watch List, so that is the whole list until Chips is made.
        AppDriver.idleUntil("My Lists", () -> "Watch List".equals(rows(add, R.id.pad_list_screen_recylcler)));
        add.findViewById(R.id.pad_add_tv).performClick();
        AppDriver.idle();
        // Done on the name field creates the list, and the new list is placed after Watch List.
        submit(add, R.id.pad_list_folder_edittext, "Chips");
        AppDriver.idleUntil("the new list", () -> "Watch List, Chips".equals(rows(add, R.id.pad_list_screen_recylcler)));
        row(add, R.id.pad_list_screen_recylcler, "Chips").performClick();
        // Picking a list adds the symbol and closes the popup, and the toast names both the symbol
        // and the list.
        AppDriver.idleUntil("the popup to close", add::isDestroyed);
        assertEquals("HZVN has been added to Chips list.", ShadowToast.getTextOfLatestToast());

        mMain.findViewById(R.id.ibChartAddButton).performClick();
        PadAddSymbolToListActivity again = AppDriver.follow(PadAddSymbolToListActivity.class);
        AppDriver.idleUntil("My Lists", () -> "Watch List, Chips".equals(rows(again, R.id.pad_list_screen_recylcler)));
        // The same pick a second time is refused with a toast, and the popup stays open.
        row(again, R.id.pad_list_screen_recylcler, "Chips").performClick();
        AppDriver.idleUntil("the refusal", () -> "The symbol HZVN is already in Chips list.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aChosenScreenFillsTheFilmstripAndTheBottomBar() {
        RecyclerView filmstrip = signIn();
        PadListAndScreenActivity lists = openLists();
        // The popup opens at its top level, with these four categories in this order.
        assertEquals("My Lists, Activity Lists, Smart Lists, Smart Alerts", rows(lists, R.id.pad_list_screen_recylcler));
        lists.findViewById(R.id.pad_screen_button).performClick();
        AppDriver.idleUntil("the screens", () -> "Guru Screens".equals(rows(lists, R.id.pad_list_screen_recylcler)));
        row(lists, R.id.pad_list_screen_recylcler, "Guru Screens").performClick();
        AppDriver.idleUntil("the guru screens", () -> rows(lists, R.id.pad_list_screen_recylcler).startsWith("Growth Leaders"));
        row(lists, R.id.pad_list_screen_recylcler, "Growth Leaders").performClick();
        // A chosen screen closes the popup and sets the bottom bar's name, while the filmstrip
        // takes the screen's two symbols in the order given.
        AppDriver.idleUntil("the screen's symbols", () -> "Growth Leaders".equals(text(mMain, R.id.pad_listName)) && "HZVN AAPL".equals(filmstripSymbols(filmstrip)));
        assertTrue(lists.isDestroyed());
        assertEquals("Screen:", text(mMain, R.id.pad_listType));
    }

    @Test
    public void myListsTakeANewFolderAndListButNoBlankNameAndAreRenamedAndDeleted() {
        signIn();
        PadListAndScreenActivity lists = openMyListsToEdit();
        lists.findViewById(R.id.pad_back_layout).performClick();
        AppDriver.idle();
        // A name of spaces only is refused, and the page stays on Add List/Folder instead of going
        // back to the lists.
        submit(lists, R.id.pad_list_folder_edittext, "   ");
        assertEquals("Add List/Folder", text(lists, R.id.pad_title));
        // The folder button makes the next name a folder, so Tech is a folder and the later Chips
        // is a list.
        lists.findViewById(R.id.pad_add_folder_button).performClick();
        submit(lists, R.id.pad_list_folder_edittext, "Tech");
        AppDriver.idleUntil("the new folder", () -> "Watch List, Tech".equals(rows(lists, R.id.pad_list_screen_recylcler)));
        lists.findViewById(R.id.pad_back_layout).performClick();
        AppDriver.idle();
        submit(lists, R.id.pad_list_folder_edittext, "Chips");
        AppDriver.idleUntil("the new list", () -> "Watch List, Tech, Chips".equals(rows(lists, R.id.pad_list_screen_recylcler)));

        // The edit line opens the name field filled with the current name, and submitting renames
        // the list in its place.
        row(lists, R.id.pad_list_screen_recylcler, "Chips").findViewById(R.id.pad_list_edit_line).performClick();
        AppDriver.idle();
        assertEquals("Chips", text(lists, R.id.pad_list_folder_edittext));
        submit(lists, R.id.pad_list_folder_edittext, "Semis");
        AppDriver.idleUntil("the renamed list", () -> "Watch List, Tech, Semis".equals(rows(lists, R.id.pad_list_screen_recylcler)));

        View tech = row(lists, R.id.pad_list_screen_recylcler, "Tech");
        // Deleting takes two clicks on the same row: first its type control, then its delete
        // layout.
        tech.findViewById(R.id.pad_list_screen_type).performClick();
        tech.findViewById(R.id.pad_list_delete_layout).performClick();
        AppDriver.idleUntil("the folder to go", () -> "Watch List, Semis".equals(rows(lists, R.id.pad_list_screen_recylcler)));

        // A tap outside the popup closes it; it opens again where it was, as the backend has it.
        lists.finish();
        AppDriver.idle();
        PadListAndScreenActivity reopened = openLists();
        // On reopening, the title reads My Lists rather than the top-level categories, and the
        // rename and the deletion are still there.
        assertEquals("My Lists", text(reopened, R.id.pad_title));
        assertEquals("Watch List, Semis", rows(reopened, R.id.pad_list_screen_recylcler));
    }

    @Test
    public void aListTakesASymbolFoundByNameAndDropsOne() {
        RecyclerView filmstrip = signIn();
        PadListAndScreenActivity lists = openMyListsToEdit();
        row(lists, R.id.pad_list_screen_recylcler, "Watch List").findViewById(R.id.pad_list_edit_line).performClick();
        // The edit list shows company names, and Watch List starts with three entries.
        AppDriver.idleUntil("the list's symbols", () -> rows(lists, R.id.pad_list_edit_recycler).split(", ").length == 3);
        lists.findViewById(R.id.pad_search_list_edit).performClick();
        AppDriver.idle();
        ((EditText) lists.findViewById(R.id.pad_search_symbol_name_edit)).setText("pyx");
        RecyclerView results = lists.findViewById(R.id.pad_search_list_recycler);
        AppDriver.idleUntil("the search results", () -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        AppDriver.idleUntil("the symbol added", () -> "PYXQ".equals(text(lists, R.id.pad_have_add_tv)));

        lists.findViewById(R.id.pad_back_layout).performClick();
        String added = "Halvorzine Semiconductor, Marrowquick Outfitters, Pyxquaro Micro Devices, Quazlyn Software Corp";
        // The list comes back in alphabetical order of company name, with the new symbol's company
        // third of the four.
        AppDriver.idleUntil("the list's symbols", () -> added.equals(rows(lists, R.id.pad_list_edit_recycler)));
        row(lists, R.id.pad_list_edit_recycler, "Quazlyn Software Corp").findViewById(R.id.pad_list_delete_layout).performClick();
        // Dropping QZLN's row brings the list back to three entries.
        AppDriver.idleUntil("the symbol to go", () -> rows(lists, R.id.pad_list_edit_recycler).split(", ").length == 3);

        // Leaving edit mode and choosing the list shows in the workspace what the backend stored.
        lists.findViewById(R.id.pad_back_layout).performClick();
        AppDriver.idle();
        lists.findViewById(R.id.pad_edit).performClick();
        AppDriver.idle();
        row(lists, R.id.pad_list_screen_recylcler, "Watch List").performClick();
        AppDriver.idleUntil("the list in the workspace", () -> "Watch List".equals(text(mMain, R.id.pad_listName)));
        // The filmstrip shows what the backend stored: the three symbols left after the deletion.
        AppDriver.idleUntil("its symbols", () -> "HZVN MRQK PYXQ".equals(filmstripSymbols(filmstrip)));
    }

    @Test
    public void theLastTwoListsGoOneAfterTheOtherByTheirOwnDelete() {
        signIn();
        PadListAndScreenActivity lists = openMyListsToEdit();
        lists.findViewById(R.id.pad_back_layout).performClick();
        AppDriver.idle();
        lists.findViewById(R.id.pad_add_folder_button).performClick();
        submit(lists, R.id.pad_list_folder_edittext, "Tech");
        AppDriver.idleUntil("the new folder", () -> "Watch List, Tech".equals(rows(lists, R.id.pad_list_screen_recylcler)));
        lists.findViewById(R.id.pad_back_layout).performClick();
        AppDriver.idle();
        submit(lists, R.id.pad_list_folder_edittext, "Chips");
        AppDriver.idleUntil("the new list", () -> "Watch List, Tech, Chips".equals(rows(lists, R.id.pad_list_screen_recylcler)));

        for (String name : new String[] {"Tech", "Chips"}) {
            // The row is looked up again for each name because the first deletion can change which
            // view holds which row.
            View node = row(lists, R.id.pad_list_screen_recylcler, name);
            node.findViewById(R.id.pad_list_screen_type).performClick();
            node.findViewById(R.id.pad_list_delete_layout).performClick();
            // The wait checks only that this name is gone; the assertion after the loop checks
            // that Watch List alone remains.
            AppDriver.idleUntil(name + " to go", () -> !rows(lists, R.id.pad_list_screen_recylcler).contains(name));
        }
        assertEquals("Watch List", rows(lists, R.id.pad_list_screen_recylcler));
    }

    @Test
    public void theLastTwoSymbolsGoOneAfterTheOtherByTheirOwnDelete() {
        signIn();
        PadListAndScreenActivity lists = openMyListsToEdit();
        row(lists, R.id.pad_list_screen_recylcler, "Watch List").findViewById(R.id.pad_list_edit_line).performClick();
        AppDriver.idleUntil("the list's symbols", () -> "Halvorzine Semiconductor, Marrowquick Outfitters, Quazlyn Software Corp"
                .equals(rows(lists, R.id.pad_list_edit_recycler)));
        // Each delete uses the row's own control, and each wait expects the list to shrink by
        // exactly that row.
        row(lists, R.id.pad_list_edit_recycler, "Marrowquick Outfitters").findViewById(R.id.pad_list_delete_layout).performClick();
        AppDriver.idleUntil("the second-to-last to go", () -> "Halvorzine Semiconductor, Quazlyn Software Corp".equals(rows(lists, R.id.pad_list_edit_recycler)));
        row(lists, R.id.pad_list_edit_recycler, "Quazlyn Software Corp").findViewById(R.id.pad_list_delete_layout).performClick();
        AppDriver.idleUntil("the last to go", () -> "Halvorzine Semiconductor".equals(rows(lists, R.id.pad_list_edit_recycler)));
    }

    /** Opens the lists popup from the workspace's bottom bar. */
    private PadListAndScreenActivity openLists() {
        mMain.findViewById(R.id.padListButton).performClick();
        PadListAndScreenActivity lists = AppDriver.follow(PadListAndScreenActivity.class);
        // Waits for at least one row, so callers can read the rows straight away.
        AppDriver.idleUntil("the popup's rows", () -> !rows(lists, R.id.pad_list_screen_recylcler).isEmpty());
        return lists;
    }

    private PadListAndScreenActivity openMyListsToEdit() {
        PadListAndScreenActivity lists = openLists();
        row(lists, R.id.pad_list_screen_recylcler, "My Lists").performClick();
        AppDriver.idleUntil("My Lists", () -> "Watch List".equals(rows(lists, R.id.pad_list_screen_recylcler)));
        // The edit button switches the popup to edit mode, shown by its label turning to Done.
        lists.findViewById(R.id.pad_edit).performClick();
        AppDriver.idle();
        assertEquals("Done", text(lists, R.id.pad_edit_tv));
        return lists;
    }

    /** Types into a field and presses the keyboard's Done. */
    private static void submit(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        edit.setText(text);
        // onEditorAction runs the field's Done handling as the keyboard would, and the idle that
        // follows lets the popup react.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
    }

    private static String filmstripSymbols(RecyclerView filmstrip) {
        StringBuilder symbols = new StringBuilder();
        for (int i = 0; i < filmstrip.getChildCount(); i++) {
            // Joins the labels of laid-out children with single spaces, for example "HZVN MRQK
            // PYXQ"; children not attached to the RecyclerView are left out.
            symbols.append(i == 0 ? "" : " ").append(((TextView) filmstrip.getChildAt(i).findViewById(R.id.filmstrip_item)).getText());
        }
        return symbols.toString();
    }

    private RecyclerView signIn() {
        // mMain is set before the wait because the checks after signIn read it.
        mMain = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        RecyclerView filmstrip = mMain.findViewById(R.id.rv_filmstrip);
        // a new user's recent symbols: the watch list, after the chart the workspace opened first
        // if its request was answered before the list's
        AppDriver.idleUntil("the filmstrip", () -> filmstripSymbols(filmstrip).endsWith("QZLN HZVN MRQK"));
        return filmstrip;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rows(Activity activity, int list) {
        RecyclerView rows = activity.findViewById(list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Joins row titles with ", ", for example "Watch List, Chips"; an empty list gives an
            // empty string, which openLists waits to get past.
            names.append(i == 0 ? "" : ", ").append(((TextView) rows.getChildAt(i).findViewById(R.id.pad_list_screen_title)).getText());
        }
        return names.toString();
    }

    private static View row(Activity activity, int list, String name) {
        RecyclerView rows = activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Compares each title for an exact, case-sensitive match and returns the first
            // matching row.
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.pad_list_screen_title)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // With no match, the error lists the titles present, for example "no row Tech in Watch
        // List, Semis".
        throw new AssertionError("no row " + name + " in " + rows(activity, list));
    }
}
