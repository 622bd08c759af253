// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: what the server hands a plugin, and
// its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private final FileConfiguration config = new FileConfiguration();

	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		File folder = new File("plugins", description.getName());
		folder.mkdirs();
		try (PrintStream out = new PrintStream(new File(folder, "config.yml"), "UTF-8")) {
			// Only the header is written, each line behind "# "; Bukkit's saveConfig also writes
			// the config's keys as YAML.
			for (String line : config.options().header().split("\n")) {
				out.println("# " + line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
