/*
 * Robolectric tests drive the phone build through AppDriver, starting from My Lists: each test
 * signs in a paid phone account, opens the lists section from the drawer, then taps rows, toolbar
 * actions and dialogs, and waits with AppDriver.idleUntil for RecyclerViews to show the expected
 * rows. Every lookup walks the view tree. For a RecyclerView, the helpers read only holders bound
 * to adapter positions, so a row that is not laid out counts as absent. List views are found again
 * by id after each navigation, and AppDriver.finish runs after every test.
 */
package com.lanvitra.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.PhoneCharts;
import com.lanvitra.ui.chart.activities.AddListSymbolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists and Screens on a phone: browsing, sorting, creating and editing lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Runs after every test, passed or failed, so AppDriver.finish is called even when an
     * assertion stops a test early.
     */
    @After
    public void signOut() {
        AppDriver.finish();
    }

    /**
     * Watch List opens with its three symbols in stored order and a company name on a row. Drawer
     * section 4 then leads through the Guru Screens folder to Growth Leaders, whose stocks fill
     * the same rich list and whose name becomes the title.
     */
    @Test
    public void listsAndScreensOpenAsRichLists() {
        MainActivity main = openMyLists();
        tapRow(main.findViewById(R.id.lists_recycle_sub), "Watch List");
        RecyclerView rows = main.findViewById(R.id.chatlist_recycle);
        // The count is awaited before the symbols are read, because texts reads only rows whose
        // holders are bound; reading earlier could return a shorter list.
        AppDriver.idleUntil("the list's rows", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("QZLN", "HZVN", "MRQK"), texts(rows, R.id.iv_rich_list_company_symbol));
        assertTrue(shows(rows, "Quazlyn Software Corp"));

        drawer(main, 4);
        // The list view is found again after each tap rather than reused, so each wait polls
        // whichever view holds this id once the page has changed.
        RecyclerView screens = main.findViewById(R.id.lists_recycle_sub);
        AppDriver.idleUntil("the screen folders", () -> shows(screens, "Guru Screens"));
        tapRow(screens, "Guru Screens");
        RecyclerView guru = main.findViewById(R.id.lists_recycle_sub);
        AppDriver.idleUntil("the guru screens", () -> shows(guru, "Growth Leaders"));
        tapRow(guru, "Growth Leaders");
        RecyclerView passed = main.findViewById(R.id.chatlist_recycle);
        // Only a non-empty result is required; this test does not fix how many stocks pass the
        // screen.
        AppDriver.idleUntil("the stocks that pass the screen", () -> passed.getAdapter().getItemCount() > 0);
        assertEquals("Growth Leaders", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    /** A row of a list of mine goes by its own Delete, and the list's count follows at once. */
    @Test
    public void aRowOfMyListGoesByItsOwnDelete() {
        MainActivity main = openMyLists();
        tapRow(main.findViewById(R.id.lists_recycle_sub), "Watch List");
        RecyclerView rows = main.findViewById(R.id.chatlist_recycle);
        AppDriver.idleUntil("the list's rows", () -> rows.getAdapter().getItemCount() == 3);
        rowWith(rows, "QZLN").findViewById(R.id.richlist_delete_layout).performClick();
        // Checked without idling: the adapter must drop the row at once, before any reload, and
        // the wait below then checks the reloaded order.
        assertEquals(2, rows.getAdapter().getItemCount());
        AppDriver.idleUntil("the list reloaded", () -> texts(rows, R.id.iv_rich_list_company_symbol).equals(Arrays.asList("HZVN", "MRQK")));
    }

    @Test
    public void aSortChosenInTheSheetReordersTheList() {
        MainActivity main = openMyLists();
        tapRow(main.findViewById(R.id.lists_recycle_sub), "Watch List");
        RecyclerView rows = main.findViewById(R.id.chatlist_recycle);
        AppDriver.idleUntil("the list's rows", () -> rows.getAdapter().getItemCount() == 3);

        // Opens the sort sheet, then the edit control of its Current Price view, which shows a
        // dialog.
        main.findViewById(R.id.fa_sort_bottom_sheet).performClick();
        AppDriver.idle();
        rowWith(main.findViewById(R.id.rv_sort_view_sheet), "Current Price").findViewById(R.id.iv_sort_view_edit).performClick();
        AppDriver.idle();
        // Picks Stock in the dialog's ListView. getLatestDialog is then read again after the tap,
        // so the column list comes from whichever dialog is showing at that point.
        tapItem(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), "Stock");
        RecyclerView columns = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        tapRow(columns, "Current Price");
        // the sheet stands over the list's last row
        AppDriver.idleUntil("the rows by price", () -> String.join(",", texts(rows, R.id.iv_rich_list_company_symbol))
                .startsWith("MRQK,HZVN"));
        // The chosen view's name shows on the sheet; trim lets surrounding whitespace pass.
        assertEquals("Current Price", ((TextView) main.findViewById(R.id.tv_sort_bottom_sheet_view_name)).getText().toString().trim());
    }

    /**
     * A name of spaces alone is refused and keeps the create screen open, while a real name is
     * accepted. After leaving edit mode, tapping the new folder puts its name in the toolbar
     * title.
     */
    @Test
    public void aListAndAFolderAreCreatedButNotWithoutAName() {
        MainActivity main = openMyLists();
        menu(main, R.id.action_edit);
        CreateNewNodeActivity create = addNode(main);
        EditText name = create.findViewById(R.id.et_list_add);
        name.setText("   ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
        // isFinishing stays false only if the blank name was turned down.
        assertFalse(create.isFinishing());
        name.setText("Ideas");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView nodes = main.findViewById(R.id.lists_recycle_sub);
        AppDriver.idleUntil("the new list", () -> shows(nodes, "Ideas"));
        create(main, "Archive", true);
        // Exact order: new nodes are appended after Watch List in creation order, not sorted by
        // name, so Ideas comes before Archive.
        assertEquals(Arrays.asList("Watch List", "Ideas", "Archive"), texts(nodes, R.id.mylists_name));

        // Edit mode is left first; the tap then opens the folder.
        menu(main, R.id.action_done);
        tapRow(nodes, "Archive");
        AppDriver.idle();
        assertEquals("Archive", main.getToolbar().getTitle().toString());
    }

    /**
     * The editor lists the symbols alphabetically, while Watch List itself shows QZLN first. The
     * list is renamed through a dialog and gains a symbol found by search. Rows are then removed
     * by their own Delete and by tick, and the new name reaches My Lists when the editor is done.
     */
    @Test
    public void aListIsRenamedFilledAndEmptiedInItsEditor() {
        MainActivity main = openMyLists();
        menu(main, R.id.action_edit);
        EditListsActivity editor = openEditor(main, "Watch List");
        RecyclerView rows = editor.findViewById(R.id.edit_recycle);
        AppDriver.idleUntil("the list's symbols", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("HZVN", "MRQK", "QZLN"), texts(rows, R.id.edit_name));

        editor.findViewById(R.id.name_edit).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Core Names");
        // tapText ignores case, so SAVE finds the button however its label is cased.
        tapText(rename.getWindow().getDecorView(), "SAVE");
        AppDriver.idleUntil("the new name", () -> "Core Names".contentEquals(((TextView) editor.findViewById(R.id.mylist_name)).getText()));

        editor.findViewById(R.id.search_edit).performClick();
        // setQuery with false only fills the search field without submitting it; the results are
        // then awaited.
        SearchActivity search = AppDriver.follow(SearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_stock)).setQuery("TQCW", false);
        RecyclerView results = search.findViewById(R.id.search_recycle);
        AppDriver.idleUntil("the search results", () -> shows(results, "Threnquill Cloudworks Inc"));
        tapRow(results, "Threnquill Cloudworks Inc");
        AppDriver.idleUntil("the added symbol", () -> "TQCW".contentEquals(((TextView) search.findViewById(R.id.added_stock)).getText()));
        // Done on the search screen returns the picked symbol to the editor, whose rows grow from
        // three to four.
        shadowOf(search).clickMenuItem(R.id.action_done);
        AppDriver.idleUntil("the symbol in the list", () -> rows.getAdapter().getItemCount() == 4);

        // the second-to-last row by its own Delete, then the last one ticked
        rowWith(rows, "QZLN").findViewById(R.id.mylist_delete_layout).performClick();
        AppDriver.idleUntil("the row deleted", () -> rows.getAdapter().getItemCount() == 3);
        rowWith(rows, "TQCW").findViewById(R.id.checkbox).performClick();
        // Only ticked rows are deleted: TQCW is ticked, so HZVN and MRQK stay.
        shadowOf(editor).clickMenuItem(R.id.action_delete);
        AppDriver.idleUntil("the ticked row deleted", () -> texts(rows, R.id.edit_name).equals(Arrays.asList("HZVN", "MRQK")));

        // Leaving the editor is what makes My Lists show the new name.
        shadowOf(editor).clickMenuItem(R.id.action_done);
        AppDriver.idleUntil("the renamed list", () -> shows(main.findViewById(R.id.lists_recycle_sub), "Core Names"));
    }

    /**
     * Checks that a tick follows its symbol rather than its position when rows shift.
     */
    @Test
    public void aTickedSymbolStaysTickedWhenARowAboveItIsDeleted() {
        MainActivity main = openMyLists();
        menu(main, R.id.action_edit);
        EditListsActivity editor = openEditor(main, "Watch List");
        RecyclerView rows = editor.findViewById(R.id.edit_recycle);
        AppDriver.idleUntil("the list's symbols", () -> texts(rows, R.id.edit_name).equals(Arrays.asList("HZVN", "MRQK", "QZLN")));

        // QZLN is ticked at position 2, and deleting MRQK above it moves QZLN to position 1. The
        // toolbar Delete must then remove QZLN and leave HZVN; a tick kept by position would point
        // past the end of the two remaining rows.
        rowWith(rows, "QZLN").findViewById(R.id.checkbox).performClick();
        rowWith(rows, "MRQK").findViewById(R.id.mylist_delete_layout).performClick();
        AppDriver.idleUntil("the row deleted", () -> texts(rows, R.id.edit_name).equals(Arrays.asList("HZVN", "QZLN")));
        shadowOf(editor).clickMenuItem(R.id.action_delete);
        AppDriver.idleUntil("the ticked row deleted", () -> texts(rows, R.id.edit_name).equals(Arrays.asList("HZVN")));
    }

    /** In edit mode, as in the list's editor, a row's own Delete leaves the rows below it right. */
    @Test
    public void myListsEditModeRenamesAFolderAndDeletesLists() {
        // In edit mode, a click on a folder row's body opens a rename dialog, while on a list it
        // opens the editor, as openEditor relies on. After the rename, the folder goes by its own
        // Delete and the ticked list by the toolbar's, leaving only Watch List.
        MainActivity main = openMyLists();
        menu(main, R.id.action_edit);
        create(main, "Archive", true);
        create(main, "Ideas", false);
        RecyclerView nodes = main.findViewById(R.id.lists_recycle_sub);
        assertEquals(Arrays.asList("Watch List", "Archive", "Ideas"), texts(nodes, R.id.mylists_name));

        rowWith(nodes, "Archive").findViewById(R.id.mylist_layout).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Old Ideas");
        tapText(rename.getWindow().getDecorView(), "SAVE");
        AppDriver.idleUntil("the renamed folder", () -> shows(nodes, "Old Ideas"));

        // the second-to-last row by its own Delete, then the last one ticked
        rowWith(nodes, "Old Ideas").findViewById(R.id.mylist_delete_layout).performClick();
        // The count of 2 is reached before ticking, so the tick lands on the rows as they stand
        // after the deletion.
        AppDriver.idleUntil("the folder deleted", () -> nodes.getAdapter().getItemCount() == 2);
        rowWith(nodes, "Ideas").findViewById(R.id.checkbox).performClick();
        menu(main, R.id.action_delete);
        AppDriver.idleUntil("the ticked list deleted", () -> texts(nodes, R.id.mylists_name).equals(Arrays.asList("Watch List")));
    }

    /** A list in a folder is picked for the chart's symbol after the picker is rebuilt. */
    @Test
    public void aListInAFolderIsPickedAfterThePickerIsRebuilt() {
        // Ideas is made inside the Archive folder, so the picker has to open Archive to reach it.
        MainActivity main = openMyLists();
        menu(main, R.id.action_edit);
        create(main, "Archive", true);
        menu(main, R.id.action_done);
        tapRow(main.findViewById(R.id.lists_recycle_sub), "Archive");
        menu(main, R.id.action_edit);
        create(main, "Ideas", false);

        // PhoneCharts opens a chart, and its add-to-list action starts the picker, which lists the
        // same folders.
        PhoneCharts.open(main);
        PhoneCharts.action(main, R.id.action_add_to_list);
        AddListSymbolActivity picker = AppDriver.follow(AddListSymbolActivity.class);
        AppDriver.idleUntil("the lists", () -> shows(picker.findViewById(R.id.lists_recycle_sub), "Archive"));
        tapRow(picker.findViewById(R.id.lists_recycle_sub), "Archive");
        AppDriver.idleUntil("the folder's lists", () -> shows(picker.findViewById(R.id.lists_recycle_sub), "Ideas"));
        // The picker is recreated while inside Archive. After a Back press, the list shown must
        // hold only Ideas, Archive's one list, and a tap adds the chart's symbol AAPL to it.
        AddListSymbolActivity rebuilt = (AddListSymbolActivity) AppDriver.recreate();
        rebuilt.onBackPressed();
        AppDriver.idle();
        RecyclerView folder = rebuilt.findViewById(R.id.lists_recycle_sub);
        AppDriver.idleUntil("the folder's lists again", () -> folder.getAdapter().getItemCount() > 0);
        // The picker's rows carry their name in lists_name, not mylists_name as on My Lists.
        assertEquals(Arrays.asList("Ideas"), texts(folder, R.id.lists_name));
        tapRow(folder, "Ideas");
        // The confirmation is looked for anywhere under main's content view.
        AppDriver.idleUntil("the symbol added", () -> shows(main.findViewById(android.R.id.content), "AAPL has been added to Ideas list."));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity openMyLists() {
        // Every test here starts from this page: a paid phone account, drawer section 3, its My
        // Lists folder, and a return only once Watch List shows.
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        drawer(main, 3);
        RecyclerView roots = main.findViewById(R.id.lists_recycle_sub);
        AppDriver.idleUntil("the list folders", () -> shows(roots, "My Lists"));
        tapRow(roots, "My Lists");
        RecyclerView mine = main.findViewById(R.id.lists_recycle_sub);
        AppDriver.idleUntil("my lists", () -> shows(mine, "Watch List"));
        return main;
    }

    /**
     * menu asserts that the Add action is visible, so this works only where the page offers it;
     * the tests enter edit mode first.
     */
    private static CreateNewNodeActivity addNode(MainActivity main) {
        menu(main, R.id.action_add);
        return AppDriver.follow(CreateNewNodeActivity.class);
    }

    /** Adds a list or a folder to the page in edit mode, and waits until the page shows it. */
    private static void create(MainActivity main, String name, boolean folder) {
        CreateNewNodeActivity create = addNode(main);
        if (folder) {
            // Only the folder radio button is ever clicked; otherwise the screen's default type
            // stays, which these tests expect to make a list.
            create.findViewById(R.id.rb_list_add_folder).performClick();
        }
        EditText field = create.findViewById(R.id.et_list_add);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The lambda finds lists_recycle_sub on each poll, so it sees the list as it stands after
        // the create screen closes.
        AppDriver.idleUntil("the new " + name, () -> shows(main.findViewById(R.id.lists_recycle_sub), name));
    }

    /**
     * In edit mode, a click on a list row's body opens its editor, and the started activity is
     * taken from AppDriver.follow.
     */
    private static EditListsActivity openEditor(MainActivity main, String list) {
        rowWith(main.findViewById(R.id.lists_recycle_sub), list).findViewById(R.id.mylist_layout).performClick();
        return AppDriver.follow(EditListsActivity.class);
    }

    /** Taps a section of the drawer (1 Markets ... 6 More). */
    private static void drawer(MainActivity main, int section) {
        RecyclerView menu = main.findViewById(R.id.recyclerViewMenu);
        // The section must be an adapter position whose holder is bound; otherwise
        // findViewHolderForAdapterPosition gives null and the click throws.
        menu.findViewHolderForAdapterPosition(section).itemView.performClick();
        AppDriver.idle();
    }

    /** Taps an action of the toolbar's menu. */
    private static void menu(MainActivity main, int id) {
        // Fails the test when the action is hidden in the current mode, before
        // performIdentifierAction is tried.
        assertTrue(main.getToolbar().getMenu().findItem(id).isVisible());
        main.getToolbar().getMenu().performIdentifierAction(id, 0);
        AppDriver.idle();
    }

    /**
     * Walks adapter positions in order and skips those without a bound holder, such as rows off
     * screen, so the result can be shorter than getItemCount.
     */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(holder.itemView);
            }
        }
        return out;
    }

    /**
     * Returns the first row in adapter order holding a TextView that reads exactly the text; with
     * no such row it throws, naming the text.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void tapRow(RecyclerView list, String text) {
        rowWith(list, text).performClick();
        AppDriver.idle();
    }

    /**
     * Gives one string per bound row, in adapter order; each row must hold a TextView with this
     * id, or the cast or the call fails.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Searches a RecyclerView only through its bound rows, so a row that is not laid out counts as
     * not shown.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            for (View row : rows((RecyclerView) view)) {
                if (shows(row, text)) {
                    return true;
                }
            }
            return false;
        }
        // Requires an exact, case-sensitive match of the whole text: QZLN matches a row reading
        // QZLN but not one reading QZLN Inc.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the ListView's current children are checked, so the item must be laid out; the click
     * goes through performItemClick so the list's item click listener runs.
     */
    private static void tapItem(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (shows(item, text)) {
                list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(i));
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    private static void tapText(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        found.performClick();
        AppDriver.idle();
    }

    /**
     * Unlike shows, the match ignores case, and the first hit in depth-first order wins.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The root itself counts; otherwise children are searched depth first, and null comes back
     * when none has the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
