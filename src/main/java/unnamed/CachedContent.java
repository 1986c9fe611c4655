package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.util.Assertions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.TreeSet;

/** Defines the cached content for a single stream. */
public final class CachedContent {

  /** The id of the cached content. */
  public final int id;
  /** The cache key of the cached content. */
  public final String key;

  private long length;
  /**
   * getSpan depends on this set's ordering by position through floor and ceiling.
   */
  private final TreeSet<SimpleCacheSpan> spans;

  public CachedContent(int id, String key, long length) {
    this.id = id;
    this.key = key;
    this.length = length;
    this.spans = new TreeSet<>();
  }

  public CachedContent(DataInputStream input) throws IOException {
    // Reads int id, UTF key and long length in the same order writeToStream writes them, so the
    // two must change together.
    this(input.readInt(), input.readUTF(), input.readLong());
  }

  public long getLength() {
    return length;
  }

  /**
   * Returns the length of the contiguously cached data from {@code position} up to
   * position + maxLength.
   */
  public long getCachedBytesLength(long position, long maxLength) {
    SimpleCacheSpan span = getSpan(position);
    if (span.isHoleSpan()) {
      // We don't have a span covering the start of the queried region.
      long holeLength = span.isOpenEnded() ? Long.MAX_VALUE : span.length;
      // A negative result means uncached bytes. A 100-byte hole with maxLength 500 gives -100, and
      // an open-ended hole gives -maxLength.
      return -Math.min(holeLength, maxLength);
    }
    long queryEndPosition = position + maxLength;
    long currentEndPosition = span.position + span.length;
    if (currentEndPosition < queryEndPosition) {
      // Walks later spans while they touch or overlap. For example, at position 0 with maxLength
      // 100, spans [0,40) and [40,70) followed by one at 80 give 70.
      for (SimpleCacheSpan next : spans.tailSet(span, false)) {
        if (next.position > currentEndPosition) {
          // There's a hole in the cache within the queried region.
          break;
        }
        // Take the max in case spans overlap.
        currentEndPosition = Math.max(currentEndPosition, next.position + next.length);
        if (currentEndPosition >= queryEndPosition) {
          // We've found spans covering the queried region.
          break;
        }
      }
    }
    // Never exceeds maxLength.
    return Math.min(currentEndPosition - position, maxLength);
  }

  /** Sets the content length. */
  public void setLength(long length) {
    this.length = length;
  }

  /**
   * Adds the given {@link SimpleCacheSpan} which contains a part of the content.
   *
   * @param span a {@link SimpleCacheSpan} to be added.
   */
  public void addSpan(SimpleCacheSpan span) {
    spans.add(span);
  }

  public void writeToStream(DataOutputStream output) throws IOException {
    output.writeInt(id);
    output.writeUTF(key);
    output.writeLong(length);
  }

  /**
   * Removes the given span from this CachedContent. Calls {@code file.delete()}.
   *
   * @param span a {@link CacheSpan} to be removed.
   */
  public boolean removeSpan(CacheSpan span) {
    if (spans.remove(span)) {
      // The file is deleted only when the span was actually held by this content.
      span.file.delete();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns the span containing the position.
   *
   * @param position The position of the span being requested.
   * @return The span covering the position. The returned span is a hole span if no cached {@link
   *     SimpleCacheSpan} covers the {@code position}.
   */
  public SimpleCacheSpan getSpan(long position) {
    SimpleCacheSpan lookupSpan = SimpleCacheSpan.createLookup(key, position);
    SimpleCacheSpan floorSpan = spans.floor(lookupSpan);
    // The floor span covers the position only if it ends past it. Otherwise the position lies in a
    // gap.
    if (floorSpan != null
            && floorSpan.position + floorSpan.length > position) {
      return floorSpan;
    }
    SimpleCacheSpan ceilSpan = spans.ceiling(lookupSpan);
    // A closed hole reaches the next span's start. Position 50 with a span at 80 gives a hole of
    // length 30.
    return ceilSpan == null
            ? SimpleCacheSpan.createOpenHole(key, position)
            : SimpleCacheSpan.createClosedHole(key, position, ceilSpan.position - position);
  }

  /**
   * Renames the {@code span.file} to the new id and replaces the span in this content.
   *
   * @param span The span to upgrade.
   * @return The upgraded span.
   * @throws Cache.CacheException If renaming failed.
   */
  public SimpleCacheSpan upgradeSpan(SimpleCacheSpan span) throws Cache.CacheException {
    // Throws if the span is not held here. If the rename fails, the old span stays removed from
    // the set.
    Assertions.checkState(spans.remove(span));
    SimpleCacheSpan newSpan = span.copyWithId(id);
    if (span.file.renameTo(newSpan.file)) {
      spans.add(newSpan);
      return newSpan;
    }
    throw new Cache.CacheException("Renaming of " + span.file + " to " + newSpan.file + " failed.");
  }

  public TreeSet<SimpleCacheSpan> getSpans() {
    // Returns the live set itself, so changes made by callers alter this content.
    return spans;
  }

  /**
   * Returns whether there are any cached spans.
   */
  public boolean isEmpty() {
    return spans.isEmpty();
  }

  /** Returns a hash of the id, key and length. */
  public int computeHashCode() {
    int result = id;
    result = 31 * result + key.hashCode();
    // Folds the 64-bit length into 32 bits the same way Long.hashCode does.
    result = 31 * result + (int) (length ^ (length >>> 32));
    return result;
  }

}
