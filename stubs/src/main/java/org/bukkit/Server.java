// Stand-in for Bukkit's org.bukkit.Server, and for the Minecraft server that loads the plugins:
// one world named "world", each plugins/*.jar enabled at the start, and commands read from
// standard input, one a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private static final String COMMANDS = "Commands: set X Y Z ID, light X Y Z LEVEL, op NAME, "
			+ "place NAME X Y Z ID, tick N, show X Y Z, reload, stop";
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Server server = new Server(System.out);
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.command(line)) {
		}
		server.disablePlugins();
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void loadPlugins() throws Exception {
		File folder = new File("plugins");
		folder.mkdirs();
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			enablePlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
	}

	/**
	 * Reads plugin.yml from the loader, creates its main class, hands it this server and enables it.
	 */
	public void enablePlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		pluginManager.clear();
	}

	/**
	 * Carries out one console command; returns false on stop.
	 */
	public boolean command(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "set":
				blockAt(words, 1).setTypeId(Integer.parseInt(words[4]));
				break;
			case "light":
				blockAt(words, 1).setLightLevel(Byte.parseByte(words[4]));
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "place":
				Block placed = blockAt(words, 2);
				placed.setTypeId(Integer.parseInt(words[5]));
				pluginManager.callEvent(new BlockPlaceEvent(placed, player(words[1])));
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					// Ticks pass only through this command, while a Minecraft server advances
					// twenty a second by itself.
					scheduler.tick();
				}
				break;
			case "show":
				Block block = blockAt(words, 1);
				out.println("id " + block.getTypeId() + ", data " + block.getData() + ", light " + block.getLightLevel());
				break;
			case "reload":
				disablePlugins();
				loadPlugins();
				break;
			case "stop":
				return false;
			default:
				out.println(COMMANDS);
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			out.println(COMMANDS);
		}
		return true;
	}

	private Block blockAt(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
				Integer.parseInt(words[first + 2]));
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name, out);
			players.put(name, player);
		}
		return player;
	}
}
