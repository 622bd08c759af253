// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: a config with no keys,
// only its options.
package org.bukkit.configuration.file;

public class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}
}
