/*
 * Detects a newly placed sensor: when a player with the permission places a lever with glass
 * directly above it, it stores the glass location in the plugin's file, starts polling that glass
 * block and tells the player.
 */
package me.dorrara.lightsensor;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class LightSensorBlockListener extends BlockListener {
	/**
	 * Static, so the plugin given to the most recently built listener is shared by all instances.
	 */
	public static LightSensor plugin;
	public LightSensorBlockListener(final LightSensor instance) {
        plugin = instance;
    }
    
    @Override
    public void onBlockPlace(BlockPlaceEvent event) {
    	Block block = event.getBlock();
    	if(!event.getPlayer().hasPermission("Lightsensor.use")) {
    		return;
    	}
    	// a sensor is a lever (69) with glass (20) directly above it
    	if(block.getTypeId() != 69) {
    		return;
    	}
    	Location loc = block.getLocation().add(0, 1, 0);
    	// Fetches the block again through the server by world name rather than from the location
    	// itself.
    	Block glassblock = plugin.getServer().getWorld(loc.getWorld().getName()).getBlockAt(loc);
    	if(glassblock.getTypeId() != 20) {
    		return;
    	}
    	
		try {
			plugin.addSensor(loc);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached even if saving failed, since the exceptions are only printed; the sensor then
		// polls until the plugin is disabled but is absent from the file.
		plugin.startSingleListener(glassblock);

		event.getPlayer().sendMessage(ChatColor.YELLOW + "Lightsensor" + ChatColor.GOLD + " succesfully detected.");
	}
}
