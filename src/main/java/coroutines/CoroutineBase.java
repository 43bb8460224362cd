/*
 * Declares an empty abstract base class with no fields or methods.
 */
package coroutines;

public abstract class CoroutineBase {
}
