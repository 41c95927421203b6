// Stand-in for the Bukkit API: the sounds that the plug-ins play.
package org.bukkit;

public enum Sound {
	GHAST_CHARGE, ENTITY_GHAST_SHOOT
}
