/*
 * Tests a report plug-in that numbers reports, stores them under Reports.<n> in config.yml, writes
 * its texts to configmess.yml and answers help, reload and /rplist. Received lines are compared
 * with § colour codes stripped, and the saved YAML is read back directly.
 */
package fr.ixdezo.reportplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class ReportPlayerTest {
	private Server server;
	private final File config = new File("plugins/ReportPlayer/config.yml");
	private final File messages = new File("plugins/ReportPlayer/configmess.yml");

	@Before
	public void start() throws Exception {
		// Deleting both files first stops reports and texts saved by an earlier test from changing
		// the numbering or the results here.
		config.delete();
		messages.delete();
		server = startServer();
		server.type("join Alice send.reportplayer");
		server.type("join Bob");
		server.type("join Mod send.reportplayer recepadmin.reportplayer admin.reportplayer helpcommand.reportplayer");
	}

	private Server startServer() throws Exception {
		// Each new Server becomes the target of Bukkit's static calls, so after a restart no
		// player of the old server is online.
		Server started = new Server();
		started.load(new File("classes").toURI().toURL());
		return started;
	}

	/** What the player received, colour codes aside. */
	private List<String> lines(String name) {
		return Bukkit.getPlayer(name).received.stream().map(line -> line.replaceAll("§.", "")).collect(Collectors.toList());
	}

	@Test
	public void reportIsNumberedSavedAndAnnounced() {
		// The expected saved position 12.0 70.0 -4.0 is the floored block position, since -3.2
		// floors to -4.
		server.type("tp Alice 12.5 70 -3.2");
		server.type("Alice /report Bob cheat");
		server.type("Alice /report Mod spam");
		assertEquals(List.of("Vous avez signalé [Bob] pour cheat votre code report est le n° 1 !", "Vous avez signalé [Mod] pour spam votre code report est le n° 2 !"), lines("Alice"));
		assertEquals(List.of("sound ENTITY_GHAST_SHOOT", "[WARNING] Bob a été signalé par Alice pour cheat !", "sound ENTITY_GHAST_SHOOT", "[WARNING] Mod a été signalé par Alice pour spam !"), lines("Mod"));
		assertEquals(List.of(), lines("Bob"));
		FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
		assertEquals("Alice Bob cheat 12.0 70.0 -4.0 world", Stream.of("Auteur", "Coupable", "Raison", "position.x", "position.y", "position.z", "position.world").map(key -> saved.getString("Reports.1." + key)).collect(Collectors.joining(" ")));
		assertEquals("Mod", saved.getString("Reports.2.Coupable"));
		assertEquals(new ReportPlayer(null).HELP_MESSAGE, YamlConfiguration.loadConfiguration(messages).getString("HELP_MESSAGE.message"));
	}

	@Test
	public void helpShowsTheAdminLinesToAdminsOnly() {
		server.type("join Helper send.reportplayer helpcommand.reportplayer");
		server.type("Helper /report help");
		server.type("Mod /report help");
		// Of Mod's 7 lines, the first 3 match Helper's, and index 3 is the admin heading.
		assertEquals(7, lines("Mod").size());
		assertEquals(lines("Mod").subList(0, 3), lines("Helper"));
		assertEquals("Commandes admins :", lines("Mod").get(3));
	}

	@Test
	public void reloadSavesAndLeavesOneListener() {
		server.type("Alice /report Bob cheat");
		// With the file deleted and Mod's messages cleared, only the reload can recreate
		// config.yml, and only its replies and the count are checked.
		config.delete();
		Bukkit.getPlayer("Mod").received.clear();
		server.type("Mod /report reload");
		server.type("Mod /rplist");
		assertEquals(List.of("Reload en cours", "Reload terminé", "Le nombre de report est de : 1"), lines("Mod"));
		assertTrue(config.exists());
	}

	@Test
	public void rplistReadsTheReportsBackAfterARestart() throws Exception {
		server.type("Alice /report Bob cheat");
		server.type("Alice /report Mod spam");
		// The file is deleted before stopping, so this checks that the reports are written again
		// when the plug-in stops and read back by the restarted one.
		config.delete();
		server.stop();
		server = startServer();
		server.type("join Mod admin.reportplayer");
		server.type("join Alice send.reportplayer");
		// Alice's new report gets n° 3, so numbering carries on from the saved reports.
		server.type("Alice /report Mod afk");
		server.type("Mod /rplist 1");
		server.type("Mod /rplist");
		server.type("Mod /rplist 9");
		assertEquals(List.of("Report n° 1 [Alice] a report [Bob] pour cheat au coordonnées :  x:0.0 y:64.0 z:0.0 world:world", "Le nombre de report est de : 3", "Il n'y a pas plus de report pour le moment"), lines("Mod"));
		assertEquals(List.of("Vous avez signalé [Mod] pour afk votre code report est le n° 3 !"), lines("Alice"));
	}

	@Test
	public void failuresAreExplainedAndNothingIsFiled() {
		// Each failure (missing permission, missing reason, offline target, /rplist without
		// permission) earns one explanation, and no config.yml gets written.
		server.type("Bob /report Alice x");
		server.type("Alice /report Bob");
		server.type("Alice /report Zed cheat");
		server.type("Alice /rplist");
		ReportPlayer defaults = new ReportPlayer(null);
		assertEquals(List.of(defaults.NO_PERMISSION_MESSAGE), lines("Bob"));
		assertEquals(List.of(defaults.HELP_MESSAGE, defaults.OFFLINE_TARGET_PLAYER_MESSAGE, defaults.NO_PERMISSION_MESSAGE), lines("Alice"));
		assertFalse(config.exists());
	}
}
