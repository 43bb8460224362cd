/*
 * Adds no members; extends TextIndentLevel3, so trimIndent is inherited.
 */
package text;

public abstract class TextIndentLevel4 extends TextIndentLevel3 {
}
