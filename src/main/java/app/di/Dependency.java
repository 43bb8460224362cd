/*
 * Abstract base type with no members, extended by ProviderDependency.
 */
package app.di;

public abstract class Dependency {
}
