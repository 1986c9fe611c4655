/*
 * Checks pixel conversions at hdpi, where one dp is 1.5 px: 10 dp gives 15 and 3 dp gives 4, so
 * the 4.5 loses its fraction. Doubling the font scale doubles sp results to 30 while dp results
 * stay at 15.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    @Test
    @Config(qualifiers = "hdpi")
    public void convertsDpAndSpToWholePixels() {
        assertEquals(15, DeviceUtils.dipToPx(10));
        assertEquals(4, DeviceUtils.dipToPx(3));
        assertEquals(15, DeviceUtils.spToPx(10));
        RuntimeEnvironment.setFontScale(2);
        assertEquals(30, DeviceUtils.spToPx(10));
        assertEquals(15, DeviceUtils.dipToPx(10));
    }
}
