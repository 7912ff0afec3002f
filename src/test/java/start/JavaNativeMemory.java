/*
 * The shadow keeps a sorted map from each block's start address to its array. Addresses are handed
 * out in increasing order with a 16-byte gap after each block. Any address inside a block
 * therefore maps back to that block through a floor lookup, and its array index is the address
 * minus the block's start. Robolectric calls reset through this ShadowProvider; reset empties the
 * map but leaves the address counter running.
 */
package start;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Fresco's pipeline keeps fetched bytes in NativeMemoryChunk, whose memory comes from its own native library,
 * which this host doesn't have. This Robolectric plug-in gives that class's native methods memory on the Java
 * heap: each allocation is a byte array at an address of its own, and the copies and reads work on those arrays.
 */
public final class JavaNativeMemory implements ShadowProvider {
    /**
     * This one name serves both as the provided package name and as the class that the shadow
     * replaces.
     */
    private static final String CHUNK = "com.facebook.imagepipeline.memory.NativeMemoryChunk";

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowNativeMemoryChunk.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[] {CHUNK};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.singletonList(new AbstractMap.SimpleEntry<>(CHUNK, ShadowNativeMemoryChunk.class.getName()));
    }

    @Implements(className = CHUNK, isInAndroidSdk = false)
    public static class ShadowNativeMemoryChunk {
        private static final TreeMap<Long, byte[]> blocks = new TreeMap<>();
        /**
         * Starting at 16 means no block begins at 0. Example: allocating 100 returns 16 and sets
         * next to 132, and a following allocation of 10 returns 132 and sets next to 158.
         */
        private static long next = 16;

        /**
         * Only the map is cleared, so addresses keep growing across tests and never repeat within
         * the JVM.
         */
        static synchronized void reset() {
            blocks.clear();
        }

        @Implementation
        protected static synchronized long nativeAllocate(int size) {
            long address = next;
            blocks.put(address, new byte[size]);
            next += size + 16;
            return address;
        }

        @Implementation
        protected static synchronized void nativeFree(long address) {
            // Removing an address that was never allocated leaves the map unchanged.
            blocks.remove(address);
        }

        @Implementation
        protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
            Map.Entry<Long, byte[]> block = block(address);
            // Example: for the block at 132, address 140 gives index 8. The count must fit in that
            // block's array, or arraycopy throws.
            System.arraycopy(block.getValue(), (int) (address - block.getKey()), array, offset, count);
        }

        @Implementation
        protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
            Map.Entry<Long, byte[]> block = block(address);
            System.arraycopy(array, offset, block.getValue(), (int) (address - block.getKey()), count);
        }

        @Implementation
        protected static void nativeMemcpy(long destination, long source, int count) {
            Map.Entry<Long, byte[]> from = block(source);
            Map.Entry<Long, byte[]> to = block(destination);
            // Source and destination are each resolved to their own block. If both are in the same
            // array, arraycopy still copies correctly when the ranges overlap.
            System.arraycopy(from.getValue(), (int) (source - from.getKey()), to.getValue(),
                    (int) (destination - to.getKey()), count);
        }

        @Implementation
        protected static byte nativeReadByte(long address) {
            Map.Entry<Long, byte[]> block = block(address);
            return block.getValue()[(int) (address - block.getKey())];
        }

        private static synchronized Map.Entry<Long, byte[]> block(long address) {
            return blocks.floorEntry(address);
        }
    }
}
