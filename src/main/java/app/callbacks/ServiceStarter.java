/*
 * Idle-queue callback that, on the first idle pass of the looper it is added to, passes the stored
 * context and intent to com.google.android.gms.common.zxa01.j and ignores any exception from that
 * call.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.MessageQueue;

public final class ServiceStarter implements MessageQueue.IdleHandler {
   public final Context context;
   public final Intent intent;

   public ServiceStarter(Context context, Intent intent) {
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final boolean queueIdle() {
      Context context = this.context;
      Intent intent = this.intent;

      try {
         com.google.android.gms.common.zxa01.j(context, intent);
      } catch (Exception e) {
      }

      // Runs once; the handler is removed after this idle pass.
      return false;
   }
}
