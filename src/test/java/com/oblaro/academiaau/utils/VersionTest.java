/*
 * Checks that Version compares dotted numbers part by part: 1.9 is below 1.10, and a missing part
 * counts as zero, so 2.0 equals 2.
 */
package com.oblaro.academiaau.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {
    @Test
    public void anOlderInstalledVersionIsLowerPartByPartNotAsText() {
        assertEquals(-1, new Version("1.9").compareTo(new Version("1.10")));
        assertEquals(0, new Version("2.0").compareTo(new Version("2")));
        assertEquals(1, new Version("2.0.1").compareTo(new Version("2.0")));
    }
}
