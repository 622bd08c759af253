// Stand-in for Bukkit's org.bukkit.entity.Player: holds a permission only as an operator, and
// prints what it is sent with its name.
package org.bukkit.entity;

import java.io.PrintStream;

public class Player {
	private final String name;
	private final PrintStream out;
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}
}
