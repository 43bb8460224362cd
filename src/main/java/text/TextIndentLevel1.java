/*
 * Adds no members; extends IndentStrings, so trimIndent is reachable here.
 */
package text;

public abstract class TextIndentLevel1 extends IndentStrings {
}
