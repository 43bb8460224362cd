package metadata;

import java.nio.ByteBuffer;

/**
 * The root table of an emoji font's metadata (a flatbuffer): the buffer, the table's position and
 * its vtable, as VersionUtils.readMetadata finds them.
 */
public final class MetadataRecord {
    public ByteBuffer buffer;
    public int offset;
    public int vtableOffset;
    public int vtableLength;
}
