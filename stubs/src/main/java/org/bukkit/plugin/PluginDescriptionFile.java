// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: the "key: value" lines of
// plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginDescriptionFile {
	/**
	 * Missing keys give null; Bukkit requires name and main.
	 */
	private final Properties values = new Properties();

	public PluginDescriptionFile(InputStream in) throws IOException {
		values.load(in);
		in.close();
	}

	public String getName() {
		return values.getProperty("name");
	}

	public String getVersion() {
		return values.getProperty("version");
	}

	public String getMain() {
		return values.getProperty("main");
	}
}
