/*
 * Tests the History tab of the main screen against a real history store and database. Each test
 * seeds created-code rows with created, then calls page to open the History tab on one inner page.
 * page waits for the background query to fill the list and lays the list out so its rows can be
 * read and tapped. Results are checked two ways: through row titles and started intents, and
 * through SQL on history_create via MainScreen.value. freshStart runs before every test, so each
 * one begins with an empty database and English text.
 */
package app.history;

import static app.history.MainScreen.nextStarted;
import static app.history.MainScreen.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import history.HistoryTabFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;

/** The History tab: created codes listed newest first, search, filter by type, favorite, selection. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    /**
     * The CaptureActivity opened by the latest page call. It is null until page runs; tests read
     * started intents and menu clicks from it.
     */
    private CaptureActivity main;

    @Before
    public void freshStart() throws Exception {
        // Drops the store singleton and resets the startup provider and language. Without this,
        // rows inserted by an earlier test would change the counts asserted here.
        MainScreen.reset();
    }

    private static long created(String type, long time, String text) {
        return HistoryStore.getInstance().insertCreated(type, time, Uri.parse("file:///" + time + ".jpg"), text, text, "QR_CODE");
    }

    /** The main screen on the History tab, showing page 0 scanned, 1 created or 2 favorites. */
    private HistoryFragment page(int index, int rows) throws Exception {
        // Tab 2 of the bottom row is History. innerTab then selects scanned (0), created (1) or
        // favorites (2) within it.
        main = MainScreen.open(2);
        HistoryTabFragment tab = (HistoryTabFragment) main.fragments.get(2);
        MainScreen.innerTab(tab.getView(), R.id.history_tabs, index);
        HistoryFragment page = (HistoryFragment) tab.pages.get(index);
        // The history query posts its result later, so this waits until the adapter exists and
        // holds at least rows items. waitFor gives up silently after 200 turns, so a shortfall
        // shows up in the assertions that follow.
        MainScreen.waitFor(() -> page.adapter != null && page.adapter.getItemCount() >= rows);
        // findViewHolderForAdapterPosition returns null until the list has been measured and laid
        // out, which rowText and the click steps rely on.
        MainScreen.layout(page.recyclerView);
        return page;
    }

    private static String rowText(HistoryFragment page, int position) {
        // Only works on a laid-out row; a position that is not on screen gives a null holder and a
        // NullPointerException.
        return ((TextView) page.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void createdPageListsNewestFirstAndTapOpensTheCode() throws Exception {
        // Inserted oldest first with times 1000 and 2000. Newest first therefore puts the URL row
        // at position 0 and "older" at position 1.
        created("Text", 1000L, "older");
        created("URL", 2000L, "https://newer.example");
        HistoryFragment page = page(1, 2);
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("https://newer.example", rowText(page, 0));
        assertEquals("older", rowText(page, 1));

        // Taps the Text row at position 1, which must open the creator result screen rather than a
        // scan result.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = nextStarted(main);
        assertEquals(CreatorResultActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void searchMatchesContentOrNote() throws Exception {
        long apple = created("Text", 1000L, "apple");
        created("Text", 2000L, "banana");
        // The note goes only on the apple row, so finding it by "yellow" proves the search also
        // looks at notes, not just content.
        HistoryStore.getInstance().updateRemark("history_create", String.valueOf(apple), "yellow skin");
        HistoryFragment page = page(1, 2);
        page.searchInput.setText("banan");
        MainScreen.waitFor(() -> page.adapter.getItemCount() == 1);
        MainScreen.layout(page.recyclerView);
        assertEquals("banana", rowText(page, 0));
        page.searchInput.setText("yellow");
        // The count alone is already 1 from the "banan" search, so this also waits for the row
        // title to change.
        MainScreen.waitFor(() -> page.adapter.getItemCount() == 1 && "apple".equals(rowText(page, 0)));
        MainScreen.layout(page.recyclerView);
        assertEquals("apple", rowText(page, 0));
    }

    @Test
    public void filterKeepsOnlyTheCheckedTypes() throws Exception {
        created("Text", 1000L, "plain");
        created("URL", 2000L, "https://e.example");
        HistoryFragment page = page(1, 2);
        shadowOf(main).clickMenuItem(R.id.action_filter);
        FilterDialog dialog = (FilterDialog) ShadowDialog.getLatestDialog();
        MainScreen.layout(dialog.recyclerView);
        // Reads how many rows the filter dialog's list has, with its last row holding the OK
        // button.
        int rows = dialog.recyclerView.getAdapter().getItemCount(); // the types present, then OK
        // Leaves position 0 checked and unchecks each row between it and the OK row. If the rows
        // are two types and OK, rows is 3 and only position 1 is cleared, so one type remains.
        for (int i = 1; i < rows - 1; i++) {
            ((CheckBox) dialog.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select)).setChecked(false);
        }
        dialog.recyclerView.findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.tv_ok).performClick();
        MainScreen.waitFor(() -> page.adapter.getItemCount() == 1);
        // filtered is the page's own flag that a type filter is in effect.
        assertTrue(page.filtered);
        assertEquals(1, page.adapter.getItemCount());
    }

    private static int star(HistoryFragment page) {
        // Lays out again so the row is rebound after a reload. The method returns the resource id
        // the star's drawable was built from, for comparison with the on and off icons.
        MainScreen.layout(page.recyclerView);
        ImageButton star = page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibFavorite);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favoriteRowIsStoredLitListedUnderFavoritesAndClearedByASecondTap() throws Exception {
        long id = created("Text", 1000L, "keep me");
        HistoryFragment page = page(1, 1);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibFavorite).performClick();
        // Checked right after the tap without waiting, so the favorite time is written before the
        // tap returns; it must be a positive time.
        assertTrue(Long.parseLong(value("select favorite_time from history_create where id = ?", String.valueOf(id))) > 0);
        // The icon changes only after the list reloads, so this polls star until it does.
        MainScreen.waitFor(() -> star(page) == R.drawable.ic_favorite_on);
        assertEquals(R.drawable.ic_favorite_on, star(page));
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibFavorite).performClick();
        // A second tap clears the favorite time to 0.
        assertEquals("0", value("select favorite_time from history_create where id = ?", String.valueOf(id)));
        MainScreen.waitFor(() -> star(page) == R.drawable.ic_favorite_off);
        assertEquals(R.drawable.ic_favorite_off, star(page));
        // A third tap favorites the row again, which is why the favorites page below must list
        // exactly one row.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibFavorite).performClick();

        HistoryTabFragment tab = (HistoryTabFragment) main.fragments.get(2);
        MainScreen.innerTab(tab.getView(), R.id.history_tabs, 2);
        HistoryFragment favorites = (HistoryFragment) tab.pages.get(2);
        MainScreen.waitFor(() -> favorites.adapter != null && favorites.adapter.getItemCount() == 1);
        assertEquals(1, favorites.adapter.getItemCount());
    }

    @Test
    public void favoritesListTheNewerCodeFirstAcrossMonths() throws Exception {
        // Thirty days in milliseconds: 30 × 86,400,000 = 2,592,000,000. The second row is created
        // that long after the first.
        long month = 30 * 86_400_000L;
        HistoryStore.getInstance().updateFavorite("history_create", String.valueOf(created("Text", 1000L, "january")), true);
        HistoryStore.getInstance().updateFavorite("history_create", String.valueOf(created("Text", 1000L + month, "february")), true);
        HistoryFragment favorites = page(2, 2);
        // Both rows are favorited; the february row, created later, must come first.
        assertEquals("february", rowText(favorites, 0));
        assertEquals("january", rowText(favorites, 1));
    }

    @Test
    public void selectionModeExportsAllAndDeletesTheChosenRow() throws Exception {
        created("Text", 1000L, "first");
        created("Text", 2000L, "second");
        HistoryFragment page = page(1, 2);
        // The edit menu item puts the page into selection mode; actionMode is set only while that
        // mode is on.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        assertNotNull(page.actionMode);
        // action_check selects every row, here both.
        page.onActionItemClicked(page.actionMode, page.actionMode.getMenu().findItem(R.id.action_check));
        assertEquals(2, page.selected.size());
        page.onActionItemClicked(page.actionMode, page.actionMode.getMenu().findItem(R.id.action_export_csv));
        // Exporting the selection to CSV hands off through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(main).getAction());

        // Long-presses position 0, the newer row "second". Afterwards one row stays selected, and
        // the delete below removes "second", so that row is the one left selected.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Runs the posted work from the long press before the selection is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.selected.size());
        page.onActionItemClicked(page.actionMode, page.actionMode.getMenu().findItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion reloads the list in the background, so this waits for one row to remain.
        MainScreen.waitFor(() -> page.adapter.getItemCount() == 1);
        assertNull(value("select id from history_create where text = 'second'"));
        // With "second" gone, the only row left in the table is "first".
        assertEquals("first", value("select text from history_create"));
    }
}
