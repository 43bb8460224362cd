/*
 * Shows the user's saved contact card as a QR code or, when none is stored, a placeholder QR built
 * from hint strings with a prompt to create one. onCreateView binds the views, attaches click
 * listeners and queries the history_create table for a row with is_my_card = 1. It then either
 * shows the create state, or copies that row into the public fields, rebuilds the QR bitmap, saves
 * it as a temp image and fills the text views. launchCreateCard hands the current fields to
 * CreateCardActivity through createCardLauncher, and onDestroy releases the drawing cache of both
 * card layouts.
 */
package app.authenticator;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import app.history.HistoryDbHelper;
import app.history.HistoryStore;
import app.intent.IntentHelper;
import app.data.CardRecord;
import observer.AppsObserver;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.mine.CreateCardActivity;

public final class MyCardFragment extends Fragment {
    /**
     * Stays "-1" when no saved card is found; otherwise onCreateView replaces it with the stored
     * row's id.
     */
    public String cardId = "-1";

    public String contactName;
    public String contactNumber;
    public String contactEmail;
    public String contactAddress;
    public String contactSubject;
    public String contactNotes;
    public Bitmap cardBitmap;
    public Uri cardUri;
    public ImageView cardImage;
    public TextView nameView;
    public TextView phoneView;
    public TextView emailView;
    public TextView addressView;
    public ImageView addressIcon;
    public TextView subjectView;
    public TextView notesView;
    public View makeCardButton;
    public TextView makeCardText;
    public View buttonGroup;
    public ConstraintLayout card1Layout;
    public ConstraintLayout card2Layout;
    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. Results go to an
     * AppsObserver built with this fragment and 22.
     */
    public final ActivityResultLauncher createCardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AppsObserver(this, 22));

    public MyCardFragment() {
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_card, container, false);
        // ---- bind views ----
        cardImage = view.findViewById(R.id.iv_card);
        nameView = view.findViewById(R.id.tv_name);
        phoneView = view.findViewById(R.id.tv_phone_number);
        emailView = view.findViewById(R.id.tv_email);
        addressView = view.findViewById(R.id.tv_address);
        addressIcon = view.findViewById(R.id.iv_address);
        subjectView = view.findViewById(R.id.tv_subject);
        notesView = view.findViewById(R.id.tv_notes);
        makeCardButton = view.findViewById(R.id.view_make_card_btn);
        makeCardText = view.findViewById(R.id.tv_make_card);
        buttonGroup = view.findViewById(R.id.btn_group);
        card1Layout = view.findViewById(R.id.cl_card1);
        card2Layout = view.findViewById(R.id.cl_card2);
        // ---- click listeners ----

        makeCardButton.setOnClickListener(new BusinessCardClickListener(this, 0));
        // All six listeners share one class and differ only by the index 0 to 5 passed alongside
        // the fragment.
        view.findViewById(R.id.tv_qrcode_edit).setOnClickListener(new BusinessCardClickListener(this, 1));
        view.findViewById(R.id.tv_qrcode_save).setOnClickListener(new BusinessCardClickListener(this, 2));
        view.findViewById(R.id.tv_qrcode_share).setOnClickListener(new BusinessCardClickListener(this, 3));
        card1Layout.setOnClickListener(new BusinessCardClickListener(this, 4));
        card2Layout.setOnClickListener(new BusinessCardClickListener(this, 5));

        // ---- load saved card from database ----
        CardRecord card = null;
        HistoryStore historyStore = HistoryStore.getInstance();

        // The cast assumes the singleton store's dbHelper is a HistoryDbHelper; any other type
        // throws ClassCastException here.
        SQLiteDatabase db = ((HistoryDbHelper) historyStore.dbHelper).getReadableDatabase();
        // Try-with-resources closes the cursor even when reading fails. The query has no ordering,
        // so if several rows have is_my_card = 1, SQLite decides which one comes first.
        try (Cursor cursor = db.query(
            "history_create",
            HistoryStore.MY_CARD_COLUMNS,
            "is_my_card = ? ",
            new String[]{"1"},
            null,
            null,
            null)) {

            // moveToNext on a fresh cursor moves to the first row; only that row is read.
            if (cursor != null && cursor.moveToNext()) {
                card = HistoryStore.readBasicItem(cursor);
            }
        } catch (SQLException e) {
            // The error is only printed, and card stays null, so a failed query falls through to
            // the create state.
            e.printStackTrace();
        }


        if (card == null) {
            // show create state
            String[] names = new String[]{this.getString(R.string.your_name)};
            String[] phones = new String[]{this.getString(R.string.phone_number)};
            String[] emails = new String[]{this.getString(R.string.email_address_text)};
            // The placeholder QR is built from resource hint strings, so an empty card still shows
            // a sample code.
            cardBitmap = IntentHelper.createContactQrCode(this.getActivity(), names, phones, emails, this.getString(R.string.contact_address), (String) null, this.getString(R.string.contact_notes));
            cardImage.setImageBitmap(cardBitmap);
            showCardState(false);
        } else {
            cardId = card.id;
            // This value is overwritten a few lines below by the temp image's Uri.
            cardUri = Uri.parse(card.barcodeBitmap);
            contactName = card.contactName;
            contactNumber = card.contactNumber;
            contactEmail = card.contactEmail;
            contactAddress = card.contactAddress;
            contactSubject = card.mySubject;
            contactNotes = card.contactNotes;
            // show saved state
            String[] names = new String[]{contactName};
            String[] phones = new String[]{contactNumber};
            String[] emails = new String[]{contactEmail};
            // The QR is regenerated from the stored text fields, with the same argument layout as
            // the placeholder, rather than loaded from the stored barcode value.
            cardBitmap = IntentHelper.createContactQrCode(this.getActivity(), names, phones, emails, contactAddress, (String) null, contactNotes);
            // This replaces the Uri parsed from card.barcodeBitmap just above, so cardUri refers to the temp
            // image of this bitmap.
            cardUri = IntentHelper.saveTempImage(this.getContext(), cardBitmap);
            cardImage.setImageBitmap(cardBitmap);
            fillContactFields(
                contactName, contactNumber, contactEmail,
                contactAddress, contactSubject, contactNotes
            );
            showCardState(true);
        }


        return view;
    }

    /**
     * When no card was loaded, the contact fields are still null, so every extra is sent as null.
     */
    public void launchCreateCard() {
        Intent intent = new Intent(this.getActivity(), CreateCardActivity.class);
        intent.putExtra("contact_name", contactName);
        intent.putExtra("contact_number", contactNumber);
        intent.putExtra("contact_email", contactEmail);
        intent.putExtra("contact_address", contactAddress);
        intent.putExtra("contact_subject", contactSubject);
        intent.putExtra("contact_notes", contactNotes);
        createCardLauncher.launch(intent);
    }

    /**
     * hasCard true shows the share/save/edit group and hides the make-card prompt; false does the
     * reverse.
     */
    public void showCardState(boolean hasCard) {
        buttonGroup.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        makeCardButton.setVisibility(hasCard ? View.GONE : View.VISIBLE);
        makeCardText.setVisibility(hasCard ? View.GONE : View.VISIBLE);
    }

    public void fillContactFields(
        String name,
        String phone,
        String email,
        String address,
        String subject,
        String notes
    ) {
        setTextOrHide(nameView, name);
        setTextOrHide(phoneView, phone);
        setTextOrHide(emailView, email);
        setTextOrHide(addressView, address);
        // The icon goes through setTextOrHide so it follows the address's visibility; as an
        // ImageView it only has its visibility changed.
        setTextOrHide(addressIcon, address);
        setTextOrHide(subjectView, subject);
        setTextOrHide(notesView, notes);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, "" hides the view, while
     * "Ann" shows it and, for a TextView, sets that text.
     */
    public static void setTextOrHide(View view, String value) {
        if (!TextUtils.isEmpty(value)) {
            view.setVisibility(View.VISIBLE);
            if (view instanceof TextView) {
                ((TextView) view).setText(value);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the host calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover onDestroy running when onCreateView never bound these layouts.
        if (card1Layout != null) {
            card1Layout.destroyDrawingCache();
        }
        if (card2Layout != null) {
            card2Layout.destroyDrawingCache();
        }
    }

    public static Bitmap captureView(View view) {
        // Turning the cache off and then on discards any old cache, so buildDrawingCache renders
        // the view's current content. The returned bitmap belongs to the view's cache and is
        // released when that cache is destroyed.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem edit = menu.findItem(R.id.action_authenticator_edit);
        // findItem returns null if the menu lacks this id, so this assumes the host menu contains
        // the edit action; it is hidden while this fragment is shown.
        edit.setVisible(false);
    }
}
