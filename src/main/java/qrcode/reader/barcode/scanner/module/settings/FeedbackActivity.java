/*
 * Builds the feedback form: an issue text field with its own touch listener, a submit button that
 * is also handed to the text-change listener on that field, and a three-column grid of
 * question-category labels fed through AppListAdapter. buildAppInfo returns the same slash-joined
 * app and device string that the about screen uses as its mail subject.
 */
package qrcode.reader.barcode.scanner.module.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.h2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarHelper;

import app.ui.FeedbackTouchListener;
import app.ui.ClickDispatcher;
import app.ui.AppListAdapter;

import app.intent.IntentHelper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import qrcode.reader.barcode.scanner.R;

public class FeedbackActivity extends AppCompatActivity {
    public static int defaultValue;

    public final LinkedList categories = new LinkedList();
    public EditText issueInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        IntentHelper.setupToolbar(this, R.string.feedback_title);
        issueInput = (EditText) findViewById(R.id.et_issue);
        issueInput.setOnTouchListener(new FeedbackTouchListener(this,0));
        TextView tvSubmit=(TextView)findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new ClickDispatcher(this,0));
        issueInput.addTextChangedListener(new h2(tvSubmit,1));
        RecyclerView rvQuestionCategory =  (RecyclerView)findViewById(R.id.rv_question_category_list);
        // The list holds string resource ids, not texts. Six ids in a 3-column vertical grid fill
        // two rows.
        List<Integer> ints= Arrays.asList(R.string.question_category1, R.string.question_category2, R.string.question_category3, R.string.question_category4, R.string.question_category5, R.string.question_category6);
        // The ids are copied into a mutable ArrayList before the adapter receives them.
        ArrayList<Integer> list=new ArrayList(ints);
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestionCategory.setLayoutManager(llm);
        ListAdapter adapter = new AppListAdapter(this);
        rvQuestionCategory.setAdapter(adapter);
        adapter.submitList(list);
    }

    /**
     * Returns e.g. "AppName V1.4.7/us/Maker/Model1/13". The manufacturer gets an upper-case first
     * letter, and the version is fixed text rather than read from the package.
     */
    public static String buildAppInfo(Context context){
        String manufacturer = Build.MANUFACTURER;

        StringBuilder manufacturerBuilder = new StringBuilder(manufacturer);
        manufacturerBuilder.setCharAt(0, Character.toUpperCase(manufacturerBuilder.charAt(0)));

        String manufacturer_name = manufacturerBuilder.toString();

        String phoneInfo = manufacturer_name + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
        return new StringBuilder(context.getString(R.string.app_name)+ " V" + "1.4.7").append("/")
                .append(IntentHelper.getNetworkCountry(context)).append("/").append(phoneInfo).toString();
    }
}
