/*
 * Implements nextInt2 by taking the next int from the Random that the subclass's getRandom
 * returns.
 */
package app.random;

import java.util.Random;

public abstract class RandomIntSource extends IntSource {
    @Override // app.random.IntSource
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();
}
