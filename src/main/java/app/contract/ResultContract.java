/*
 * Declares an empty marker interface with no methods.
 */
package app.contract;

public interface ResultContract {
}
