package threads;

import java.util.Random;

/**
 * Stands in for kotlin's per-thread holder chosen by kind (2: a java.util.Random per thread).
 */
public class IndexedThreadLocal extends ThreadLocal {
    public final int kind;

    public IndexedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
