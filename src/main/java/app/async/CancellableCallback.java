/*
 * A one-argument Kotlin callback whose behaviour is picked by kind. Kind 0 unschedules a Runnable
 * from the owner DispatcherContext's handler. Any other kind completes a
 * CallbackToFutureAdapter.Completer from a Deferred's outcome, and only this second behaviour
 * reads the completion cause passed to invoke.
 */
package app.async;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

import java.util.concurrent.CancellationException;

/**
 * Kind 0 removes the posted Runnable from the dispatcher's handler. Any other kind settles the
 * completer owner from the completion cause passed to invoke.
 */
public final class CancellableCallback extends Lambda implements Function1 {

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
        return Unit.INSTANCE;
      }
      default: {
        CallbackToFutureAdapter.Completer manager = (CallbackToFutureAdapter.Completer) owner;
        // A null cause means the Deferred finished normally, so getCompleted can return its value.
        // A CancellationException maps to setCancelled and any other Throwable maps to
        // setException.
        if (s != null) {
          if (s instanceof CancellationException) {
            manager.setCancelled();
          } else {
            manager.setException((Throwable) s);
          }
        } else {
          Deferred it = (Deferred) argument;
          manager.set(it.getCompleted());
        }
        return Unit.INSTANCE;
      }
    }
  }
}
