/*
 * Shows the list of code types the user can create. onCreateView builds a fixed array of 27
 * IntTriple entries, each holding a string resource, a drawable resource and an integer. It copies
 * the array into a list and submits it to an AppListAdapter on a vertical RecyclerView. The
 * integers 0 to 26 each appear exactly once, and the display order differs from their numeric
 * order.
 */
package app.creator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qrcode.reader.barcode.scanner.R;

public class TypeListFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.create_qr_layout, container, false);
      // Rows appear in this array order, not by the third value, so the clipboard row comes first
      // even though it carries 9.
      IntTriple[] items = new IntTriple[]{new IntTriple(R.string.content_from_clipboard, R.drawable.ic_create_clipboard, 9), new IntTriple(R.string.weblink_text, R.drawable.ic_create_url, 0), new IntTriple(R.string.text_text, R.drawable.ic_create_text, 1), new IntTriple(R.string.contact_text, R.drawable.ic_create_contact, 2), new IntTriple(R.string.email_address_text, R.drawable.ic_create_email, 4), new IntTriple(R.string.sms_text, R.drawable.ic_create_sms, 5), new IntTriple(R.string.geo_text, R.drawable.ic_create_geo, 7), new IntTriple(R.string.phone_number_text, R.drawable.ic_create_phone, 3), new IntTriple(R.string.calendar_text, R.drawable.ic_create_calendar, 8), new IntTriple(R.string.wifi_text, R.drawable.ic_create_wifi, 6), new IntTriple(R.string.apps, R.drawable.ic_apps, 23), new IntTriple(R.string.youtube, R.drawable.ic_youtube, 24), new IntTriple(R.string.instagram, R.drawable.ic_instagram, 25), new IntTriple(R.string.facebook, R.drawable.ic_facebook, 26), new IntTriple(R.string.other_code_title, R.drawable.ic_create_wifi, 10), new IntTriple(R.string.ean_8, R.drawable.ic_barcode, 11), new IntTriple(R.string.ean_13, R.drawable.ic_barcode, 12), new IntTriple(R.string.upc_e, R.drawable.ic_barcode, 13), new IntTriple(R.string.upc_a, R.drawable.ic_barcode, 14), new IntTriple(R.string.code_39, R.drawable.ic_barcode, 15), new IntTriple(R.string.code_93, R.drawable.ic_barcode, 16), new IntTriple(R.string.code_128, R.drawable.ic_barcode, 17), new IntTriple(R.string.itf, R.drawable.ic_barcode, 18), new IntTriple(R.string.pdf_417, R.drawable.ic_pdf417, 19), new IntTriple(R.string.codabar, R.drawable.ic_barcode, 20), new IntTriple(R.string.data_matrix, R.drawable.ic_data_matrix, 21), new IntTriple(R.string.aztec, R.drawable.ic_aztec, 22)};
      List itemList = Arrays.asList(items);
      // Arrays.asList gives a fixed-size view of the array, so it is copied into an ArrayList
      // before being submitted.
      ArrayList itemCopy = new ArrayList(itemList);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv_create_qr_list);
      this.getContext();
      // LinearLayoutManager defaults to a vertical list.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      recyclerView.setLayoutManager(layoutManager);
      ListAdapter adapter = new AppListAdapter(this);
      recyclerView.setAdapter(adapter);
      // ListAdapter diffs the submitted list against its current one and updates the rows to
      // match.
      adapter.submitList(itemCopy);
      return view;
   }
}
