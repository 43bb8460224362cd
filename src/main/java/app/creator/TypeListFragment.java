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

/**
 * Lists the kinds of codes the user can create, in a RecyclerView.
 */
public class TypeListFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.create_qr_layout, container, false);
      // Each entry holds a label string, an icon id and a type code. Array order is display order,
      // not code order, and type codes are unique while icons repeat. The icon ids are literal
      // numbers, so they stay valid only as long as those resource ids do.
      IntTriple[] items = new IntTriple[]{new IntTriple(R.string.content_from_clipboard, 2131231068, 9), new IntTriple(R.string.weblink_text, 2131231075, 0), new IntTriple(R.string.text_text, 2131231074, 1), new IntTriple(R.string.contact_text, 2131231069, 2), new IntTriple(R.string.email_address_text, 2131231070, 4), new IntTriple(R.string.sms_text, 2131231073, 5), new IntTriple(R.string.geo_text, 2131231071, 7), new IntTriple(R.string.phone_number_text, 2131231072, 3), new IntTriple(R.string.calendar_text, 2131231067, 8), new IntTriple(R.string.wifi_text, 2131231076, 6), new IntTriple(R.string.apps, 2131231032, 23), new IntTriple(R.string.youtube, 2131231230, 24), new IntTriple(R.string.instagram, 2131231115, 25), new IntTriple(R.string.facebook, 2131231092, 26), new IntTriple(R.string.other_code_title, 2131231076, 10), new IntTriple(R.string.ean_8, 2131231041, 11), new IntTriple(R.string.ean_13, 2131231041, 12), new IntTriple(R.string.upc_e, 2131231041, 13), new IntTriple(R.string.upc_a, 2131231041, 14), new IntTriple(R.string.code_39, 2131231041, 15), new IntTriple(R.string.code_93, 2131231041, 16), new IntTriple(R.string.code_128, 2131231041, 17), new IntTriple(R.string.itf, 2131231041, 18), new IntTriple(R.string.pdf_417, 2131231145, 19), new IntTriple(R.string.codabar, 2131231041, 20), new IntTriple(R.string.data_matrix, 2131231082, 21), new IntTriple(R.string.aztec, 2131231039, 22)};
      List itemList = Arrays.asList(items);
      // Arrays.asList is a fixed-size view backed by the array, so the adapter is given a separate
      // ArrayList.
      ArrayList itemCopy = new ArrayList(itemList);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv_create_qr_list);
      this.getContext();
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      recyclerView.setLayoutManager(layoutManager);
      ListAdapter adapter = new AppListAdapter(this);
      recyclerView.setAdapter(adapter);
      // ListAdapter diffs the submitted list asynchronously, so this list should not be changed
      // after submission.
      adapter.submitList(itemCopy);
      return view;
   }
}
