/*
 * Immutable holder of three ints compared by value: two instances are equal when all three fields
 * match, and hashCode combines the same three fields through Objects.hash, so equal triples hash
 * alike in maps and sets.
 */
package app.creator;

import java.util.Objects;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || IntTriple.class != o.getClass()){
            return false;
        }
        IntTriple triple = (IntTriple) o;
        return first == triple.first && second == triple.second && third == triple.third;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(first, second, third);
    }
}
