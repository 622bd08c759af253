// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfigurationOptions: the header that
// config.yml starts with.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private String header = "";

	public FileConfigurationOptions copyDefaults(boolean value) {
		// this stand-in holds no defaults, so there is nothing to copy
		return this;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public String header() {
		return header;
	}
}
