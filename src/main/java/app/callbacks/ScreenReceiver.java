/*
 * Reacts to broadcasts in one of three ways, picked by the type given at construction. Types 0 and
 * 1 keep the sticky notification in step with the screen. When the stay service is running, they
 * ask the StayManager singleton to cancel the notification and unregister its receivers.
 * Otherwise, if the screen is on, they post the notification again. Type 1 skips SCREEN_OFF
 * broadcasts. Any other type records HDMI audio plug events in ResultKt.hdmiAudioState.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import app.intent.IntentHelper;

import r.ResultKt;

public final class ScreenReceiver extends BroadcastReceiver {
   public final int type;

   public ScreenReceiver(int type) {
      super();
      this.type = type;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch (this.type) {
         case 0:
            // Any Exception from the service check, the power service or the notification code is
            // caught and dropped, so onReceive returns normally.
            try {
               if (IntentHelper.isStayServiceRunning(context)) {
                  StayManager.getInstance().stopReceivers(context);
               } else if (((PowerManager) context.getSystemService("power")).isScreenOn()) {
                  StayManager.getInstance().getClass();
                  StayManager.showStickyNotification(context);
               }
            } catch (Exception e) {
            }
            break;
         case 1:
            try {
               if (!TextUtils.equals(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
                  if (IntentHelper.isStayServiceRunning(context)) {
                     StayManager.getInstance().stopReceivers(context);
                  } else if (((PowerManager) context.getSystemService("power")).isScreenOn()) {
                     StayManager.getInstance().getClass();
                     StayManager.showStickyNotification(context);
                  }
               }
            } catch (Exception e) {
            }
            break;
         default:
            if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
               // A missing extra gives -1, which leaves the stored state unchanged. Plug state 0
               // is stored as 1 and plug state 1 as 2.
               int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
               if (plugState == 0) {
                  ResultKt.hdmiAudioState = 1;
               } else if (plugState == 1) {
                  ResultKt.hdmiAudioState = 2;
               }
            }
      }

   }
}
