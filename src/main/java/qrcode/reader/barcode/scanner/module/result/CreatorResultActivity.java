/*
 * Shows the result page for a code. onCreate fills the public fields either by encoding the
 * launching intent or by reading a stored record from its extras, and then bindResultViews renders
 * them. On the encode path a QrEncoder supplies the type, text, content and bitmap; the bitmap is
 * written to a temporary image URI, and a history row is inserted whose id becomes dbItemId.
 * isFromScanResult hides the options menu, the favorite button and remark editing, while
 * onOptionsItemSelected packs the fields into a CardRecord for the history menu.
 */
package qrcode.reader.barcode.scanner.module.result;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads2.BaseResultActivity;

import analytics.Analytics;

import com.google.zxing.WriterException;

import app.result.ui.CreatorResultClickListener;

import app.encode.QrEncoder;

import app.history.HistoryStore;

import java.text.DateFormat;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;

import app.data.CardRecord;
import app.data.HistoryEntry;

import androidx.core.content.res.ResourcesCompat;

import statusbar.StatusBarHelper;

import app.intent.IntentHelper;

public class CreatorResultActivity extends BaseResultActivity {
    // Read before each result-page action; no action depends on its value.
    public static int DEFAULT_VALUE;
    // 类型
    public String barcodeType;
    // 二维码图片
    public Uri imageUri;
    // 时间戳
    public long timestamp;
    // 文本
    public String text;
    // 内容
    public String content;
    // 备注
    public String remarkInfo;
    // 数据库id
    public String dbItemId;
    /**
     * Barcode format name. The encode path always sets "QR_CODE", while stored records may carry
     * others, which bindResultViews shows for the Text and Product types.
     */
    public String format;
    /**
     * Only filled from extras. When it is non-null and the type is URL, the type label and icon
     * come from that app package instead of from the content.
     */
    public String packageName;
    public String extraText;

    /**
     * True only when the launching intent sets isFromScanResult. It picks the view-code title and
     * hides the menu, the favorite button and the remark editor.
     */
    public boolean isFromScanResult;
    /**
     * Set from a positive favoriteTime extra; the encode path leaves it false. Only the flag is
     * kept, not the original time.
     */
    public boolean isFavorite;
    /**
     * Both views are cached by bindResultViews. Until then remarkView is null and updateRemarkView
     * does nothing.
     */
    public TextView remarkView;
    public ImageButton favoriteButton;

    @Override
    public final ViewGroup getAdContainer() {
        return findViewById(R.id.fl_native_ad_container);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_result);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only these two actions encode a new code. Any other action, including none, is treated
        // as reopening an existing record described by extras.
        if ("com.google.zxing.client.android.ENCODE".equals(action) || Intent.ACTION_SEND.equals(action)) {
            try {
                IntentHelper.setupToolbar(this, R.string.title_created_result);
                boolean encodeMode = intent.getBooleanExtra("USE_VCARD", false);
                QrEncoder qrEncoder = new QrEncoder(this, intent, encodeMode);
                // 编码数据
                barcodeType = (String) qrEncoder.type;
                // The creation time is the current clock value; it is both displayed and stored in
                // the history row.
                timestamp = System.currentTimeMillis();
                text = (String) qrEncoder.text;
                content = (String) qrEncoder.content;
                // Leading and trailing whitespace is dropped before display and storage; a null
                // content stays null.
                if (content != null) {
                    content = content.trim();
                }
                remarkInfo = "";
                // Created codes always use this format. encodeAsBitmap may then throw
                // WriterException, in which case nothing is saved or inserted. The image URI is
                // obtained before the history insert because the insert stores it.
                format = "QR_CODE";
                // 编码
                imageUri = IntentHelper.saveTempImage(this, qrEncoder.encodeAsBitmap());
            } catch (WriterException e) {
                // 跳转到扫描二维码的页面
                Intent captureIntent = new Intent(this, CaptureActivity.class);
                // On encode failure the capture screen opens with share_action set and this page
                // finishes. The page-show event is logged here because the return skips the log at
                // the end of onCreate.
                captureIntent.putExtra("share_action", true);
                startActivity(captureIntent);
                finish();
                Analytics.logEvent("create_result_page_show");
                return;
            }

            // 保存数据到本地
            HistoryStore historyStore = HistoryStore.getInstance();
            // insertCreated returns a numeric row id. It is kept as a string because CardRecord.id
            // and the extras path both use a string id.
            long itemId = historyStore.insertCreated(barcodeType, timestamp, imageUri, text, content, format);
            dbItemId = String.valueOf(itemId);

            // 设置ImageView的bitmap
            bindResultViews();
        } else {
            // Missing extras leave the string fields null and the timestamp 0, which the date line
            // renders as the epoch instant in the local time zone.
            imageUri = intent.getParcelableExtra("Bitmap");
            barcodeType = intent.getStringExtra("Type");
            packageName = intent.getStringExtra("packageName");
            dbItemId = intent.getStringExtra("DBItemId");
            timestamp = intent.getLongExtra("Timestamp", 0L);
            text = intent.getStringExtra("text");
            content = intent.getStringExtra("content");
            remarkInfo = intent.getStringExtra("RemarkInfo");
            format = intent.getStringExtra("format");

            if (intent.getLongExtra("favoriteTime", 0) > 0) {
                isFavorite = true;
            }
            // 设置ImageView的bitmap
            isFromScanResult = intent.getBooleanExtra("isFromScanResult", false);
            IntentHelper.setupToolbar(this, isFromScanResult ? R.string.title_view_code : R.string.title_created_result);
            bindResultViews();
        }

        // Reached on both non-failing paths; the encode-failure branch logs the same event before
        // returning.
        Analytics.logEvent("create_result_page_show");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown, so records opened from a scan
        // get no more-menu.
        if (isFromScanResult) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // 点击更多的图标
        if (item.getItemId() == R.id.menu_more) {
            // The favorite time is rebuilt rather than carried over. A favorited record gets the
            // current clock value and an unfavorited one gets 0, so the card reflects only the
            // flag.
            long favoriteTime = 0;
            if (isFavorite) {
                favoriteTime = System.currentTimeMillis();
            }
            CardRecord card = new CardRecord();
            card.id = dbItemId;
            card.type = barcodeType;
            card.timestamp = timestamp;
            card.text = text;
            card.content = content;
            card.remark = remarkInfo;
            card.favoriteTime = favoriteTime;
            card.format = format;
            // The menu is anchored to the top bar view and receives a snapshot of the fields at
            // tap time.
            IntentHelper.showHistoryMenu(this, card, findViewById(R.id.topbar_layout));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run after setContentView and after the fields are filled. It also caches remarkView and
     * favoriteButton, which updateRemarkView and the favorite icon rely on.
     */
    public final void bindResultViews() {
        ImageView qrcodeIcon = findViewById(R.id.iv_qrcode);
        TextView qrcodeContent = findViewById(R.id.tv_qrcode_info);
        ImageView qrcodeTypeIcon = findViewById(R.id.iv_qrcode_icon);
        TextView qrcodeType = findViewById(R.id.tv_qrcode_type);
        remarkView = findViewById(R.id.tv_qrcode_remark_content);
        favoriteButton = findViewById(R.id.ib_favorite);
        favoriteButton.setVisibility(isFromScanResult ? View.GONE : View.VISIBLE);
        TextView textTime = findViewById(R.id.tv_result_time);

        // 设置文本
        qrcodeIcon.setImageURI(imageUri);
        // Formats the timestamp with short date and time styles for the default locale.
        textTime.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(timestamp));
        // The switch below needs a non-null barcodeType, since a switch on a null String throws
        // NullPointerException. A type that matches no case keeps the layout's default icon and
        // label.
        qrcodeContent.setText(content);
        // 根据格式类型显示不同的图标和文字
        switch (barcodeType) {
            case "SMS":
                qrcodeTypeIcon.setImageResource(R.drawable.sms);
                qrcodeType.setText(getResources().getString(R.string.sms_text));
                break;
            case "Geo":
                qrcodeTypeIcon.setImageResource(R.drawable.location);
                qrcodeType.setText(getResources().getString(R.string.geo_text));
                break;
            case "Wifi":
                qrcodeTypeIcon.setImageResource(R.drawable.wifi);
                qrcodeType.setText(getResources().getString(R.string.wifi_text));
                break;
            case "Email":
                qrcodeTypeIcon.setImageResource(R.drawable.email);
                qrcodeType.setText(getResources().getString(R.string.email_address_text));
                break;
            case "Phone":
                qrcodeTypeIcon.setImageResource(R.drawable.phone);
                qrcodeType.setText(getResources().getString(R.string.phone_number_text));
                break;
            case "Contact":
                qrcodeTypeIcon.setImageResource(R.drawable.contact);
                qrcodeType.setText(getResources().getString(R.string.contact_text));
                break;
            case "URL":
                // With a package name, three fixed packages get bundled logos, labels and their
                // own analytics events. Any other package is looked up in the PackageManager for
                // its installed label and icon.
                if (this.packageName != null) {
                    PackageManager pm = BarcodeApplication.instance.getApplicationContext().getPackageManager();
                    try {
                        if ("com.google.android.youtube".equals(this.packageName)) {
                            Analytics.logEvent("create_success_youtube");
                            qrcodeTypeIcon.setImageResource(R.drawable.ic_logo_youtube);
                            qrcodeType.setText(R.string.youtube);
                            break;
                        } else if ("com.instagram.android".equals(this.packageName)) {
                            Analytics.logEvent("create_success_instagram");
                            qrcodeTypeIcon.setImageResource(R.drawable.ic_logo_instagram);
                            qrcodeType.setText(R.string.instagram);
                            break;
                        } else if ("com.facebook.katana".equals(this.packageName)) {
                            Analytics.logEvent("create_success_facebook");
                            qrcodeTypeIcon.setImageResource(R.drawable.ic_logo_facebook);
                            qrcodeType.setText(R.string.facebook);
                            break;
                        } else {
                            Analytics.logEvent("create_success_apps");
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed. The catch leaves the icon and label unchanged, and
                            // the break after it ends the case.
                            PackageInfo pInfo = pm.getPackageInfo(this.packageName, 0);
                            qrcodeType.setText(pInfo.applicationInfo.loadLabel(pm).toString());
                            qrcodeTypeIcon.setImageDrawable(pInfo.applicationInfo.loadIcon(pm));
                            break;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    // Without a package name, the content is tested against the three URL checks
                    // in order and the first match wins. Anything else gets the generic web link
                    // icon and label.
                    if (IntentHelper.isYoutubeUrl(content)) {
                        qrcodeTypeIcon.setImageResource(R.drawable.ic_logo_youtube);
                        qrcodeType.setText(getResources().getString(R.string.youtube));
                        break;
                    } else if (IntentHelper.isInstagramUrl(content)) {
                        qrcodeTypeIcon.setImageResource(R.drawable.ic_logo_instagram);
                        qrcodeType.setText(getResources().getString(R.string.instagram));
                        break;
                    } else if (IntentHelper.isFacebookUrl(content)) {
                        qrcodeTypeIcon.setImageResource(R.drawable.ic_logo_facebook);
                        qrcodeType.setText(getResources().getString(R.string.facebook));
                        break;
                    } else {
                        qrcodeTypeIcon.setImageResource(R.drawable.weblink);
                        qrcodeType.setText(getResources().getString(R.string.weblink_text));
                        break;
                    }
                }
            case "Text":
                // QR codes show the generic text label. Any other format shows its raw name as the
                // label: "CODE_128" displays "CODE_128" with the generic barcode icon, while three
                // 2D formats get their own icons.
                if ("QR_CODE".equals(format)) {
                    qrcodeTypeIcon.setImageResource(R.drawable.text);
                    qrcodeType.setText(getResources().getString(R.string.text_text));
                } else {
                    qrcodeType.setText(format);
                    if ("PDF_417".equals(format)) {
                        qrcodeTypeIcon.setImageResource(R.drawable.pdf417);
                    } else if ("DATA_MATRIX".equals(format)) {
                        qrcodeTypeIcon.setImageResource(R.drawable.data_matrix);
                    } else if ("AZTEC".equals(format)) {
                        qrcodeTypeIcon.setImageResource(R.drawable.aztec);
                    } else {
                        qrcodeTypeIcon.setImageResource(R.drawable.barcode);
                    }
                }
                break;
            case "Product":
                qrcodeTypeIcon.setImageResource(R.drawable.barcode);
                qrcodeType.setText(format);
                break;
            case "Calendar":
                qrcodeTypeIcon.setImageResource(R.drawable.ic_create_calendar);
                qrcodeType.setText(getResources().getString(R.string.calendar_text));
                break;
        }

        updateRemarkView();
        favoriteButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), isFavorite ? R.drawable.ic_fav_collected : R.drawable.ic_fav_nor, null));
        // The integer argument tells apart the four handlers that share one listener class,
        // attached to share, save, remark edit and favorite.
        findViewById(R.id.tv_qrcode_share).setOnClickListener(new CreatorResultClickListener(this, 0));
        findViewById(R.id.tv_qrcode_save).setOnClickListener(new CreatorResultClickListener(this, 1));
        // 备注的编辑
        ImageView editRemark = findViewById(R.id.iv_qrcode_remark);
        // Remark editing is offered only for created results, not for records opened from a scan.
        if (isFromScanResult) {
            editRemark.setVisibility(View.GONE);
        } else {
            editRemark.setVisibility(View.VISIBLE);
            editRemark.setOnClickListener(new CreatorResultClickListener(this, 2));
        }
        favoriteButton.setOnClickListener(new CreatorResultClickListener(this, 3));
    }

    /**
     * Shows remarkInfo when it has text and hides the line for null or empty text. It does nothing
     * before bindResultViews has cached the view.
     */
    public final void updateRemarkView() {
        if (remarkView == null) {
            return;
        }
        if (remarkInfo == null || TextUtils.isEmpty(remarkInfo)) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setText(remarkInfo);
            remarkView.setVisibility(View.VISIBLE);
        }
    }
}
