package app.async;

import a9.r_2;

import i0.zxa09;

import j8.zxa07;

import java.util.concurrent.CancellationException;

import app.callback.b_2;

import t8.zxa010;

/**
 * Kind 0 removes the posted Runnable from the dispatcher's handler. Any other kind settles the
 * zxa09 owner from the completion cause passed to invoke.
 */
public final class CancellableCallback extends zxa010 implements b_2 {

  public final int kind; // 0, 1
  public final Object owner;
  public final Object argument;

  public CancellableCallback(int kind, Object owner, Object argument) {
    super(1);
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final Object invoke(Object s) {
    switch (kind) {
      case 0: {
        ((DispatcherContext) owner).handler.removeCallbacks((Runnable) argument);
        return zxa07.hn03jk;
      }
      default: {
        zxa09 manager = (zxa09) owner;
        // A null cause means normal completion, and the result is read from argument. A
        // CancellationException clears the three fields only if cancelling the future succeeded.
        // Any other throwable is passed on as a failure.
        if (s != null) {
          if (s instanceof CancellationException) {
            manager.hn04jk = true;
            i0.b_2 continuation = manager.hn02jk;
            if (continuation != null && continuation.d.cancel(true)) {
              manager.hn01jk = null;
              manager.hn02jk = null;
              manager.hn03jk = null;
            }
          } else {
            manager.hn02jk((Throwable) s);
          }
        } else {
          r_2 it = (r_2) argument;
          manager.hn01jk(it.hn03jk());
        }
        return zxa07.hn03jk;
      }
    }
  }
}
