// Stand-in for the game server: it holds the online players and the plug-ins. Run as a program in a
// server folder, it loads plugins/*.jar, then reads lines from standard input: "join NAME [PERMISSION...]"
// ("op" makes an operator), "tp NAME X Y Z", "NAME TEXT" (the player types TEXT in chat), "/COMMAND" (the
// console runs it) and "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	/** The console holds every permission; what it receives is printed as "[CONSOLE] text". */
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar.toURI().toURL());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			try {
				server.type(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

	/** Loads the plug-in at url (a jar or a folder holding plugin.yml) and enables it. */
	public Plugin load(URL url) throws Exception {
		Plugin plugin = pluginManager.loadPlugin(url);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** Carries out one line, as typed at the console. */
	public void type(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
			players.add(new Player(words[1], permissions.remove("op"), permissions, new Location(world, 0, 64, 0)));
		} else if (words[0].equals("tp")) {
			getPlayer(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if (line.startsWith("/")) {
			dispatch(console, line);
		} else {
			Player player = getPlayer(words[0]);
			if (player == null) {
				System.out.println("No player " + words[0] + " is online");
			} else {
				chat(player, line.substring(words[0].length() + 1));
			}
		}
	}

	private void chat(Player player, String text) {
		if (!text.startsWith("/")) {
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		dispatch(player, text);
	}

	/** Runs the plug-in command that text names, or tells the sender that no plug-in has it. */
	private void dispatch(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" ");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
			if (command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** Disables every plug-in. */
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
