package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.io.File;

/** The {@link CacheSpan} kept by {@link CachedContent}; a cached span's file is named after it. */
public final class SimpleCacheSpan extends CacheSpan {

  private static final String SUFFIX = ".v3.exo";

  /** Returns a span to look up the span containing {@code position} in a sorted set. */
  public static SimpleCacheSpan createLookup(String key, long position) {
    return new SimpleCacheSpan(key, position, C.LENGTH_UNSET, C.TIME_UNSET, null);
  }

  /** Returns a hole span from {@code position} to the end of the content. */
  public static SimpleCacheSpan createOpenHole(String key, long position) {
    return createLookup(key, position);
  }

  /** Returns a hole span of {@code length} bytes from {@code position}. */
  public static SimpleCacheSpan createClosedHole(String key, long position, long length) {
    return new SimpleCacheSpan(key, position, length, C.TIME_UNSET, null);
  }

  /** A span with a {@code file} is cached; one without is a hole. */
  public SimpleCacheSpan(
      String key, long position, long length, long lastTouchTimestamp, File file) {
    super(key, position, length, lastTouchTimestamp, file);
  }

  /**
   * Returns a copy of this cached span whose file, in the same directory, is named after
   * {@code id}. The file itself is not renamed.
   */
  public SimpleCacheSpan copyWithId(int id) {
    File newFile =
        new File(file.getParentFile(), id + "." + position + "." + lastTouchTimestamp + SUFFIX);
    return new SimpleCacheSpan(key, position, length, lastTouchTimestamp, newFile);
  }
}
