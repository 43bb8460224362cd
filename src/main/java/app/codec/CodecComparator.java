/*
 * Ranks each OutputSurface by its type field, 1 for MediaCodec or MediaEncoder and 0 otherwise,
 * and returns the first rank minus the second.
 */
package app.codec;

import android.media.MediaCodec;

import java.util.Comparator;

import app.media.MediaEncoder;
import app.output.OutputSurface;
import app.surface.SurfaceSorter;

// Orders surfaces so that those owned by MediaCodec or MediaEncoder come last.
public final class CodecComparator implements Comparator {
    public final SurfaceSorter owner;

    public CodecComparator(SurfaceSorter sorter) {
        this.owner = sorter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        OutputSurface first = (OutputSurface) obj;
        OutputSurface second = (OutputSurface) obj2;
        // This dereferences owner, so a null sorter throws here before any surface is ranked.
        this.owner.getClass();
        Class cls = first.type;
        int secondRank = 0;
        // For example, a MediaCodec first against a view-typed second gives 1 - 0 = 1, so first
        // sorts after second; two codec types compare equal.
        int firstRank = (cls == MediaCodec.class || cls == MediaEncoder.class) ? 1 : 0;
        Class cls2 = second.type;
        if (cls2 == MediaCodec.class || cls2 == MediaEncoder.class) {
            secondRank = 1;
        }
        return firstRank - secondRank;
    }
}
