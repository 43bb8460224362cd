/*
 * Adds no members; extends TextIndentLevel4, so trimIndent is inherited.
 */
package text;

public abstract class TextIndentLevel5 extends TextIndentLevel4 {
}
