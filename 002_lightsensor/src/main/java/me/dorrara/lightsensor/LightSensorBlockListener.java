package me.dorrara.lightsensor;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class LightSensorBlockListener extends BlockListener {
	
    /**
     * Static: each new listener replaces the plugin for all instances.
     */
    public static LightSensor plugin;

    @SuppressWarnings("static-access")
	public LightSensorBlockListener(LightSensor instance) {
        this.plugin = instance;
    }
	
	@SuppressWarnings("static-access")
	public void onBlockPlace(BlockPlaceEvent event) {
		Block block = event.getBlock();
		
		// Check if this is a lever (block id 69), else return.
		if (block.getTypeId() != 69) return;
		
		// Check if there's a block of GLASS above the lever, else return.
		Location loc = block.getLocation().add(0, 1, 0);
		// The glass position, not the lever's, is what gets registered below.
		Block glassblock = plugin.getServer().getWorld(loc.getWorld().getName()).getBlockAt(loc);
		if (glassblock.getTypeId() != 20) return;
		
		// Registration failures are only printed; the listener still starts and the player is
		// still told of success.
		try {
			// Register the sensor location with the plugin.
			plugin.addSensor(loc);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// Ok, glass block above the lever! Begin the event listener on this glass block.
		plugin.startSingleListener(glassblock);
		// Notify the player.
		event.getPlayer().sendMessage(ChatColor.YELLOW + "Lightsensor" + ChatColor.GOLD + " succesfully detected.");
	}
}
