// Stand-in for the Bukkit API: a plug-in's main class, made from its plugin.yml (name, main,
// commands). Its data folder is plugins/<name>, and its config is plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Reads plugin.yml at url (a jar or a folder) and makes the plug-in's main class. */
	public static JavaPlugin load(URL url) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { url }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.configFile = new File("plugins/" + plugin.name, "config.yml");
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		if (commands != null) {
			for (Object command : commands.keySet()) {
				plugin.commands.put((String) command, new PluginCommand());
			}
		}
		return plugin;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		// Finds a command by its exact name only, unlike Bukkit, which also finds it by its
		// aliases.
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Reads only the file, unlike Bukkit, which also takes the config.yml inside the
			// plug-in's jar as defaults.
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().severe("Could not save " + configFile + ": " + e);
		}
	}
}
