// Stand-in for Bukkit's org.bukkit.ChatColor: the colours the plugin sends, as colour codes.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
