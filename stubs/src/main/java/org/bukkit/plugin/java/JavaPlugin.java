/* Stand-in for the Bukkit API: a plugin's main class, with its config.yml in its data folder read
 * over the defaults of the config.yml in its jar. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final Config config = new Config();
	private File file;

	public void init(File dataFolder, Map<String, Object> defaults) throws IOException {
		file = new File(dataFolder, "config.yml");
		config.defaults.putAll(defaults);
		if (file.exists()) {
			config.values.putAll(Server.read(file.toURI().toURL()));
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Config getConfig() {
		return config;
	}

	public void saveConfig() {
		if (config.copyDefaults) {
			config.defaults.forEach(config.values::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml(options).dump(config.values));
		} catch (IOException e) {
			// A failed write throws UncheckedIOException here, unlike Bukkit, whose saveConfig
			// logs the IOException and returns.
			throw new UncheckedIOException(e);
		}
	}

	public static class Config {

		private final Map<String, Object> values = new LinkedHashMap<>();
		private final Map<String, Object> defaults = new LinkedHashMap<>();
		private boolean copyDefaults;

		public Config options() {
			return this;
		}

		public Config copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		public String getString(String key) {
			return Objects.toString(values.getOrDefault(key, defaults.get(key)), null);
		}
	}
}
