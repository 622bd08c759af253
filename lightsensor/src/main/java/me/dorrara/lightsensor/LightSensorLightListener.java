/*
 * Turns light changes at a sensor's glass into lever power: at light 9 or above the lever below is
 * powered, below 9 it is not. beenSet remembers, per lever location, whether this listener last
 * left it powered, so the power bit is flipped only when the wanted state differs.
 */
package me.dorrara.lightsensor;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class LightSensorLightListener extends LightListener {
	Map<Location, Boolean> beenSet = new HashMap<Location, Boolean>();
	public static LightSensor plugin;
	public LightSensorLightListener(final LightSensor instance) {
        plugin = instance;
    }
	
	@Override
	public void onLightLevelChange(LightLevelEvent event) {
		Block block = event.getBlock();
		if(block.getTypeId() != 20) {
			return;
		}
		Location loc = block.getLocation().subtract(0, 1, 0);
		Block lever = loc.getBlock();
		if(lever.getTypeId() != 69) {
			return;
		}
		// bit 0x8 of the lever data is its powered state
		if(!beenSet.containsKey(loc)) {
			// On first sight the lever is forced on and recorded as on, so the flips below start
			// from a known state.
			lever.setData((byte) (lever.getData() | 0x8));
			beenSet.put(loc, true);
		}
		// Light 12 to 5: recorded true, so the bit flips off and false is stored; a later change
		// from 5 to 7 stays below 9 and flips nothing.
		if(block.getLightLevel() < 9) {
			if(beenSet.get(loc)) {
				lever.setData((byte) (lever.getData() ^ 0x8));
			}
			beenSet.put(loc, false);
		} else {
			if(!beenSet.get(loc)) {
				lever.setData((byte) (lever.getData() ^ 0x8));
			}
			beenSet.put(loc, true);
		}
	}
}
