/*
 * Abstract subclass of Dependency that adds no members of its own.
 */
package app.di;

public abstract class ProviderDependency extends Dependency {
}
