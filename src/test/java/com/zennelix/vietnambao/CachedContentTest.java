/*
 * Exercises CachedContent, the record of one cached stream, as plain JUnit without Robolectric.
 * Spans with real files in a temporary folder are added to it, and the tests check span lookup and
 * the length of cached runs. They also check that upgrading a span renames its file, that removing
 * one deletes it, and that the content survives a write and read through data streams. The last
 * test covers spans the content does not hold and a span whose file has gone.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.CachedContent;
import unnamed.SimpleCacheSpan;

public class CachedContentTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private SimpleCacheSpan span(long position, long length) throws Exception {
        // The file name starts with 0; an upgrade renames it so that it starts with the content's
        // id.
        return new SimpleCacheSpan("video", position, length, 7, dir.newFile("0." + position + ".7.v3.exo"));
    }

    @Test
    public void cachesSpansOfOneStreamAndStoresItself() throws Exception {
        // Content with id 3, key "video" and length 1000.
        CachedContent content = new CachedContent(3, "video", 1000);
        SimpleCacheSpan first = span(0, 40);
        content.addSpan(first);
        content.addSpan(span(40, 30));
        SimpleCacheSpan last = span(80, 20);
        content.addSpan(last);

        // Position 39 is the last byte of the first span, which covers 0 up to 40.
        assertSame(first, content.getSpan(39));
        // Counts only the unbroken run from 0. The spans at 0 and 40 meet, giving 40 + 30 = 70,
        // and the gap from 70 to 80 stops the count.
        assertEquals(70, content.getCachedBytesLength(0, 100));

        // The upgrade returns a new span under a file name starting with the id 3, moves the file
        // on disk and takes the place of the old span in lookups.
        SimpleCacheSpan upgraded = content.upgradeSpan(last);
        assertEquals("3.80.7.v3.exo", upgraded.file.getName());
        assertTrue(upgraded.file.exists());
        assertFalse(last.file.exists());
        assertSame(upgraded, content.getSpan(90));

        // Removing a held span returns true and deletes its file.
        assertTrue(content.removeSpan(first));
        assertFalse(first.file.exists());
        assertEquals(2, content.getSpans().size());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        content.writeToStream(new DataOutputStream(bytes));
        // Reads back what was written; the id, key, length and hash must all match.
        CachedContent read = new CachedContent(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(3, read.id);
        assertEquals("video", read.key);
        assertEquals(1000, read.getLength());
        assertEquals(content.computeHashCode(), read.computeHashCode());
    }

    @Test
    public void holesBetweenAndAfterSpans() throws Exception {
        CachedContent content = new CachedContent(1, "video", 1000);
        content.addSpan(span(0, 40));
        // This span overlaps the first one, so together they cover 0 up to 50.
        content.addSpan(span(30, 20));
        content.addSpan(span(80, 20));

        // Position 50 falls in a hole that runs to the next span at 80, so the hole's length is
        // 30.
        SimpleCacheSpan gap = content.getSpan(50);
        assertTrue(gap.isHoleSpan());
        assertEquals(30, gap.length);
        // Past the last span there is no end to the hole, so it is open ended.
        assertTrue(content.getSpan(100).isOpenEnded());
        assertEquals(50, content.getCachedBytesLength(0, 100));
        // The run from 10 is cached beyond 25 bytes, so the result is capped at the asked length
        // of 25.
        assertEquals(25, content.getCachedBytesLength(10, 25));
        // From 60 the position is inside the hole, and the negative result gives the uncached
        // distance to 80: 80 - 60 = 20.
        assertEquals(-20, content.getCachedBytesLength(60, 500));
        // From 100 no span follows, so the whole asked length of 500 comes back negated.
        assertEquals(-500, content.getCachedBytesLength(100, 500));
    }

    @Test
    public void spansItDoesNotHold() throws Exception {
        CachedContent content = new CachedContent(1, "video", 1000);
        SimpleCacheSpan stray = span(0, 10);
        // A span the content does not hold gives false, and its file is left in place.
        assertFalse(content.removeSpan(stray));
        assertTrue(stray.file.exists());
        try {
            content.upgradeSpan(stray);
            fail();
        } catch (IllegalStateException expected) {
        }

        SimpleCacheSpan held = span(10, 10);
        content.addSpan(held);
        // The file is deleted under a held span, so the upgrade fails with Cache.CacheException,
        // and afterwards the content is empty.
        held.file.delete();
        try {
            content.upgradeSpan(held);
            fail();
        } catch (Cache.CacheException expected) {
        }
        assertTrue(content.isEmpty());
    }
}
