// Stand-in for the Bukkit API: handlers run from the first priority to the last.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH
}
