/*
 * Pins how DateUtil turns server timestamps in several formats into day and second gaps from a
 * given now, with sentinel values for unreadable input, and how IpUtils matches addresses against
 * start and end ranges.
 */
package net.pridera.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void expiryDaysAndResendSecondsFromServerTimes() {
        Date now = DateUtil.parse("20130510235900", "yyyyMMddHHmmss");
        assertEquals(0, DateUtil.daysBetween("2013/05/10", now));
        // Days count calendar dates: from 23:59 on the 10th to midnight on the 13th is 3, not 2.
        assertEquals(3, DateUtil.daysBetween("20130513000000", now));
        assertEquals(-1, DateUtil.daysBetween("2013-05-09", now));
        // An unreadable date gives Integer.MIN_VALUE; an empty one in getIntervalSeconds gives
        // Integer.MAX_VALUE.
        assertEquals(Integer.MIN_VALUE, DateUtil.daysBetween("soon", now));
        // 23:58:15 to 23:59:00 is 45 seconds.
        assertEquals(45, DateUtil.secondsBetween("20130510235815", now));
        assertEquals(Integer.MAX_VALUE, DateUtil.getIntervalSeconds("", now));
        assertNull(DateUtil.parse("2013/05/10", "yyyy-MM-dd"));
    }

    @Test
    public void ipRangesCompareAsUnsignedAddresses() {
        ArrayList<String[]> ranges = new ArrayList<>();
        ranges.add(new String[] {"1.0.1.0", "1.0.3.255", "CN"});
        // 223.x.x.x is above 2^31, so a signed 32-bit comparison would fail here; extra entries
        // like "CN" are ignored.
        ranges.add(new String[] {"223.255.128.0", "223.255.255.255"});
        assertTrue(IpUtils.isInIpRanges(ranges, "1.0.2.7"));
        assertTrue(IpUtils.isInIpRanges(ranges, "223.255.200.1"));
        assertFalse(IpUtils.isInIpRanges(ranges, "1.0.4.0"));
    }
}
