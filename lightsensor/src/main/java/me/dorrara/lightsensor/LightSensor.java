/*
 * Plugin entry point that keeps a serialized list of sensor locations in one file and starts a
 * light poller for each. On enable it saves the default config, registers the block listener,
 * makes sure the file holds a list, then reads it back, dropping entries whose block is no longer
 * glass and scheduling a checker for the rest. Placing a sensor goes through addSensor to store it
 * and startSingleListener to poll it. Disabling cancels the plugin's scheduled tasks.
 */
package me.dorrara.lightsensor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LightSensor extends JavaPlugin {
    static Logger log = Logger.getLogger("Minecraft");
    private final LightSensorBlockListener blockListener = new LightSensorBlockListener(this);
    private final LightSensorLightListener lightListener = new LightSensorLightListener(this);

    public void onEnable() {
    	PluginDescriptionFile pdfFile = this.getDescription();
        log.info("[" + pdfFile.getName() + "] " + "(By Sensorsmith) - v" + pdfFile.getVersion() + " loaded.");
        this.getConfig().options().copyDefaults(true);
        this.getConfig().options().header("###############################################################\n" +
        					  			  "###############################################################\n");
        this.saveConfig();
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_PHYSICS, blockListener, Event.Priority.Normal, this);
        
        try {
        	// Must run before startListeners, which reads an object from the file and fails on an
        	// empty one.
        	this.verifyFile();
        } catch (IOException e1) {
        	e1.printStackTrace();
        }
        
        try {
        	this.startListeners();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    }
	
    public void onDisable() {
    	PluginDescriptionFile pdfFile = this.getDescription();
        log.info("[" + pdfFile.getName() + "] " + "(Sensorsmith) - v" + pdfFile.getVersion() + " shutdown.");
        // Stops every checker, since each was scheduled under this plugin.
        this.getServer().getScheduler().cancelTasks(this);
    }
    
    /**
     * Creates the file if absent and, when it has zero bytes, writes an empty list so that later
     * reads find a list object.
     */
    public void verifyFile() throws IOException {
		File f = new File("plugins/LightSensor/lightsensor.txt");
		if (!f.exists()) {
			f.createNewFile();
		}
		if (f.length() == 0) {
		    FileOutputStream f_out = new FileOutputStream("plugins/LightSensor/lightsensor.txt");
		    ObjectOutputStream obj_out = new ObjectOutputStream (f_out);
		    List<Blockobject> BlockList = new ArrayList<Blockobject>();
		    obj_out.writeObject(BlockList);
		    obj_out.close();
	        f_out.close();
		}
    }
    
    /**
     * Walks the stored list by index while a list iterator is moved to the same element, so that a
     * removal through the iterator keeps both in step; each removal rewrites the file at once.
     */
    @SuppressWarnings("unchecked")
	public void startListeners() throws IOException, ClassNotFoundException {
		FileInputStream f_in = new FileInputStream("plugins/LightSensor/lightsensor.txt");
		try {
			ObjectInputStream obj_in = new ObjectInputStream(f_in);
			List<Blockobject> BlockList = (ArrayList<Blockobject>) obj_in.readObject();
			ListIterator<?> listIterator = BlockList.listIterator();
		    int count = 0;
		    while (count < BlockList.size()) {
		    	listIterator.next();
		    	// A null entry is skipped, but the iterator was already advanced, so the positions
		    	// stay matched.
		    	if(BlockList.get(count) != null) {
		    		Blockobject readsensor = BlockList.get(count);
		    		obj_in.close();
		    		// Turns the stored world name and coordinates back into a live block.
		    		Block block = this.getServer().getWorld(readsensor.getWorldname()).getBlockAt(readsensor.getX(), readsensor.getY(), readsensor.getZ());
		    		// 20 is glass; a sensor whose glass is gone is dropped from the list
		    		if(block.getTypeId() != 20) {
		    			listIterator.remove();
	    				log.info("[LightSensor] Cleaned up sensor blocks.");
		    			this.saveList(BlockList);
		    			// the next element has moved into this index
		    			count--;
		    		} else {
			    		// Each surviving sensor gets its own repeating task, all sharing the one
			    		// light listener.
			    		new LightLevelChecker(this, block, lightListener).listen();
		    		}
		    	}
		    	// With [A, B, C] and B removed at index 1, count drops to 0 and returns to 1 here,
		    	// so C is read next.
		    	count++;
			}
		    obj_in.close();
		} finally {
		    f_in.close();
		}
    }
    
    /**
     * Replaces the whole file with the list as a single serialized object; nothing is appended.
     */
    public void saveList(List<?> BlockList) throws IOException {
	    FileOutputStream f_out = new FileOutputStream("plugins/LightSensor/lightsensor.txt");
	    try {
		    ObjectOutputStream obj_out = new ObjectOutputStream(f_out);		
	    	obj_out.writeObject(BlockList);
	        obj_out.close();
	    } finally {
	        f_out.close();
	    }
    }
    
    public void deBug() {
    	log.info("This should appear in log when it would be working.");
    }
    
    /**
     * Reads the current list, puts the new location first and saves the whole list back; polling
     * for it is started separately by startSingleListener.
     */
    public void addSensor(Location loc) throws IOException, ClassNotFoundException {
		Blockobject sensor = new Blockobject(loc);
		FileInputStream f_in = new FileInputStream(new File("plugins/LightSensor/lightsensor.txt"));
		try {
		    ObjectInputStream obj_in = new ObjectInputStream(f_in);
		    @SuppressWarnings("unchecked")
			List<Blockobject> BlockList = (ArrayList<Blockobject>) obj_in.readObject();
		    BlockList.add(0, sensor);
		    obj_in.close();
		    this.saveList(BlockList);
		} finally {
		    f_in.close();
		}
	}
    
    /**
     * Begins polling at once without changing the file. The lever's recorded state is forgotten,
     * as it may be a new lever.
     */
    public void startSingleListener(Block block) {
    	// The key is the lever position one block below the glass, matching how the light listener
    	// keys its map.
    	lightListener.beenSet.remove(block.getLocation().subtract(0, 1, 0));
    	new LightLevelChecker(this, block, lightListener).listen();
    }
}
