package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.authenticator.AuthenticatorViewHolder;
import app.scan.page.ScanFragment;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

/**
 * Main-thread handler; kind picks what message 0 does. Kind 2 (message 1): an authenticator row
 * keeps its verification code current. Kind 3: the result screen shows the current
 * verification code of its authentication secret and updates it every second. Kind 4: the scan
 * page shows its feedback entry once no code was read for a while.
 */
public final class ResultHandler extends Handler {
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.kind == 2) {
            // Kind 2: an authenticator row shows the current code of its secret, renewed every
            // second.
            AuthenticatorViewHolder holder = (AuthenticatorViewHolder) this.target;
            holder.copyText = totp(holder.displayText, System.currentTimeMillis());
            holder.verificationCodeText.setText(holder.copyText);
            removeMessages(1);
            sendEmptyMessageDelayed(1, 1000L);
            return;
        }
        if (message.what != 0) {
            return;
        }
        switch (this.kind) {
            case 3:
                ScanResultActivity activity = (ScanResultActivity) this.target;
                if (activity.verificationCodeView != null) {
                    activity.verificationCodeView.setText(totp(activity.displayContents, System.currentTimeMillis()));
                }
                sendEmptyMessageDelayed(0, 1000L);
                return;
            default:
                ScanFragment fragment = (ScanFragment) this.target;
                if (fragment.feedbackEntry != null && fragment.isResumed()) {
                    fragment.feedbackEntry.setVisibility(View.VISIBLE);
                    fragment.feedbackEntry.setIndicating(true);
                }
                return;
        }
    }

    /**
     * The 6-digit time-based one-time password (RFC 6238: HMAC-SHA1, 30 s steps) of a Base32
     * secret; an unreadable secret gives an empty string.
     */
    public static String totp(String secret, long timeMillis) {
        if (secret == null) {
            return "";
        }
        String clean = secret.replace(" ", "").replace("=", "").toUpperCase(Locale.ROOT);
        ByteBuffer key = ByteBuffer.allocate(clean.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < clean.length(); i++) {
            int value = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(clean.charAt(i));
            if (value < 0) {
                return "";
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                key.put((byte) (buffer >> bits));
            }
        }
        if (key.position() == 0) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.array(), 0, key.position(), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30000L).array());
            int offset = hash[hash.length - 1] & 15;
            int code = ((hash[offset] & 127) << 24) | ((hash[offset + 1] & 255) << 16) | ((hash[offset + 2] & 255) << 8) | (hash[offset + 3] & 255);
            return String.format(Locale.ROOT, "%06d", code % 1000000);
        } catch (Exception e) {
            return "";
        }
    }
}
