/*
 * Serializable IntSource that forwards every nextInt2 call to the shared IntSource.DEFAULT
 * instance.
 */
package app.random;

import java.io.Serializable;

public final class DefaultIntSource extends IntSource implements Serializable {
    @Override // app.random.IntSource
    public final int nextInt2() {
        return IntSource.DEFAULT.nextInt2();
    }
}
