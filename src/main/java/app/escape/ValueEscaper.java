/*
 * Turns a value and its position index into escaped output text.
 */
package app.escape;

public interface ValueEscaper {
    CharSequence escape(int index, String value);
}
