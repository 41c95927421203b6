// Stand-in for the Bukkit API: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	/** The file's values; empty when the file is missing or can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> root = null;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				root = new Yaml().load(in);
			} catch (IOException e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
	}
}
