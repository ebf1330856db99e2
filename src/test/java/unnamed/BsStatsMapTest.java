/*
 * Checks that BsStatsMap copies the five BsStatsHolder counters, as strings, under their short
 * keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BsStatsMapTest {

    @Test
    public void snapshotsTheFiveCountersUnderTheirKeys() {
        BsStatsHolder holder = new BsStatsHolder();
        holder.installStart.value = 1;
        holder.incrementCount.value = 2;
        holder.newCount.value = 3;
        holder.oldCount.value = 4;
        holder.installProgress.value = 5;
        BsStatsMap map = new BsStatsMap(holder);
        // Changing a counter after construction leaves the map at 1, so the map holds a snapshot,
        // not a live view.
        holder.installStart.value = 9;
        assertEquals("1", map.get("bs_i_st"));
        assertEquals("2", map.get("bs_c_inc"));
        assertEquals("3", map.get("bs_c_new_c"));
        assertEquals("4", map.get("bs_c_old_c"));
        assertEquals("5", map.get("bs_i_pro"));
    }
}
