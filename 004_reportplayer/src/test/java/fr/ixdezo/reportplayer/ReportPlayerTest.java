/*
 * Tests a report plug-in that also keeps each reporter's latest report in config.yml under
 * Report.<reporter>. Each test deletes that file before loading the plug-in, so files left by
 * earlier runs do not count, and Mod joins only in the tests that need a staff member.
 */
package fr.ixdezo.reportplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class ReportPlayerTest {
	private final Server server = new Server();
	private final File config = new File("plugins/ReportPlayer/config.yml");

	@Before
	public void start() throws Exception {
		config.delete();
		server.load(new File("classes").toURI().toURL());
		server.type("join Alice send.reportplayer");
		server.type("join Bob");
	}

	private List<String> received(String name) {
		return Bukkit.getPlayer(name).received;
	}

	@Test
	public void reportAlertsTheStaffAndKeepsTheReportersLatest() {
		server.type("join Mod staff.reportplayer");
		server.type("Alice /report Bob cheat");
		assertEquals(List.of("§6Vous avez signalé Bob pour cheat !"), received("Alice"));
		assertEquals(List.of("sound GHAST_CHARGE", "§cAlice a signalé Bob pour §4cheat !"), received("Mod"));
		assertEquals(List.of(), received("Bob"));
		// A second report by Alice replaces her first, so Report.Alice now names Mod and spam.
		server.type("Alice /report Mod spam");
		assertEquals("a report Mod pour [spam] veuillez verifier le probleme.", YamlConfiguration.loadConfiguration(config).getString("Report.Alice"));
	}

	@Test
	public void reportIsKeptWithNoStaffOnline() {
		// No staff member is online, yet the report is still confirmed to Alice and saved.
		server.type("Alice /report Bob cheat");
		assertEquals(List.of("§6Vous avez signalé Bob pour cheat !"), received("Alice"));
		assertEquals("a report Bob pour [cheat] veuillez verifier le probleme.", YamlConfiguration.loadConfiguration(config).getString("Report.Alice"));
	}

	@Test
	public void failuresAreExplainedAndNothingIsSaved() {
		server.type("join Mod staff.reportplayer");
		// The constructor gets null for the plug-in, which is enough here to read the default
		// message texts.
		ReportPlayer messages = new ReportPlayer(null);
		server.type("Alice /report Bob");
		server.type("Alice /report Zed cheat");
		server.type("Bob /report Alice spam");
		assertEquals(List.of(messages.HELP_MESSAGE, messages.OFFLINE_TARGET_PLAYER_MESSAGE), received("Alice"));
		assertEquals(List.of(messages.NO_PERMISSION_MESSAGE), received("Bob"));
		assertEquals(List.of(), received("Mod"));
		// None of the three failures writes config.yml.
		assertFalse(config.exists());
	}
}
