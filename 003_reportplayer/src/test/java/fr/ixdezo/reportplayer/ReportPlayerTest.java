/*
 * Checks the report command against a stub server: reporters get a confirmation, staff hear
 * GHAST_CHARGE before each alert, and failures reach only the sender.
 */
package fr.ixdezo.reportplayer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class ReportPlayerTest {
	private final Server server = new Server();

	@Before
	public void start() throws Exception {
		server.load(new File("classes").toURI().toURL());
		server.type("join Alice send.reportplayer");
		server.type("join Bob");
		server.type("join Mod staff.reportplayer");
	}

	private List<String> received(String name) {
		return Bukkit.getPlayer(name).received;
	}

	@Test
	public void reportAlertsTheStaffWithASound() {
		server.type("Alice /report Bob cheat");
		// A line starting with / runs as the console, which Mod's alert names CONSOLE.
		server.type("/report Bob spam");
		assertEquals(List.of("§cVous avez signalé Bob pour cheat !"), received("Alice"));
		assertEquals(List.of("sound GHAST_CHARGE", "§cAlice a signalé Bob pour §4cheat !", "sound GHAST_CHARGE", "§cCONSOLE a signalé Bob pour §4spam !"), received("Mod"));
		assertEquals(List.of(), received("Bob"));
	}

	@Test
	public void failuresAreExplainedToTheSenderOnly() {
		// A fresh ReportPlayer supplies the expected failure texts, so the test does not copy
		// them.
		ReportPlayer messages = new ReportPlayer();
		server.type("Alice /report Bob");
		server.type("Alice /report Zed cheat");
		server.type("Bob /report Alice spam");
		assertEquals(List.of(messages.HELP_MESSAGE, messages.OFFLINE_TARGET_PLAYER_MESSAGE), received("Alice"));
		assertEquals(List.of(messages.NO_PERMISSION_MESSAGE), received("Bob"));
		// Mod receives no sound or alert for any of the three failed reports.
		assertEquals(List.of(), received("Mod"));
	}
}
