/*
 * Adds no members; extends TextIndentLevel2, so trimIndent is inherited.
 */
package text;

public abstract class TextIndentLevel3 extends TextIndentLevel2 {
}
