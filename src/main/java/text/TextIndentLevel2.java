/*
 * Adds no members; extends TextIndentLevel1, so trimIndent is inherited.
 */
package text;

public abstract class TextIndentLevel2 extends TextIndentLevel1 {
}
