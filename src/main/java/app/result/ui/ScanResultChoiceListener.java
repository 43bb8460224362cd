/*
 * Acts on a pick from a list dialog on the scan result screen, using requestCode to choose between
 * dialing the chosen number and texting it the activity's smsBody.
 */
package app.result.ui;

import android.content.DialogInterface;

import java.util.List;

import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

import app.intent.IntentHelper;

public final class ScanResultChoiceListener implements DialogInterface.OnClickListener {
    public final ScanResultActivity activity;
    public final List items;
    public final int requestCode;

    public ScanResultChoiceListener(int requestCode, List list, ScanResultActivity scanResultActivity) {
        this.activity = scanResultActivity;
        this.requestCode = requestCode;
        this.items = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        ScanResultActivity scanResultActivity = this.activity;
        scanResultActivity.getClass();
        int requestCode = this.requestCode;
        List list = this.items;
        // position indexes items, which must hold Strings; any code other than 2001 or 2002 does
        // nothing and leaves the dialog open.
        if (requestCode == 2001) {
            dialogInterface.dismiss();
            IntentHelper.dialPhone(scanResultActivity, (String) list.get(position));
        } else if (requestCode == 2002) {
            dialogInterface.dismiss();
            IntentHelper.sendSms(scanResultActivity, (String) list.get(position), scanResultActivity.smsBody);
        }
    }
}
