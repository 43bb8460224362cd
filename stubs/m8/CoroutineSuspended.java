package m8;

/**
 * Stands in for kotlin's COROUTINE_SUSPENDED marker.
 */
public final class CoroutineSuspended {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
