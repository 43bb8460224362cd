/*
 * On API levels 26 and 27 only, forwards coroutine exceptions to the handler returned by the
 * static Thread method getUncaughtExceptionPreHandler, which is found by reflection. On other
 * levels handleException does nothing. The outcome of the Method lookup, including failure, is
 * cached in _preHandler after the first call.
 */
package app.async;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler that, on API 26 and 27, hands exceptions to the thread's uncaught-exception
 * pre-handler. The reflective lookup of that pre-handler is done once and cached.
 */
public final class UncaughtExceptionDelegate extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

  /**
   * The instance itself marks that no lookup has happened yet. After the first lookup the field
   * holds the Method or null, so a failed lookup is not retried.
   */
  private volatile Object _preHandler = this;

  public UncaughtExceptionDelegate() {
    super(CoroutineExceptionHandler.Key);
  }

  @Override
  public void handleException(final CoroutineContext context, final Throwable exception) {
    int sdk = Build.VERSION.SDK_INT;
    if (26 <= sdk && sdk < 28) {
      Object cached = _preHandler;
      Method method;
      if (cached != this) {
        method = (Method) cached;
      } else {
        try {
          method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
          // A non-public or non-static method is treated as absent, because it is later invoked
          // with a null receiver.
          if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
            method = null;
          }
        } catch (Throwable lookupError) {
          method = null;
        }
        _preHandler = method;
      }
      Object result;
      if (method != null) {
        try {
          result = method.invoke(null);
        } catch (IllegalAccessException | InvocationTargetException e) {
          throw new RuntimeException(e);
        }
      } else {
        result = null;
      }
      Thread.UncaughtExceptionHandler handler = null;
      if (result instanceof Thread.UncaughtExceptionHandler) {
        handler = (Thread.UncaughtExceptionHandler) result;
      }
      if (handler != null) {
        handler.uncaughtException(Thread.currentThread(), exception);
      }
    }
  }
}
