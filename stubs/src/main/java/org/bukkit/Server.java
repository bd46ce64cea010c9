/* Stand-in for a Bukkit server: loads one plugin and runs each line that a player types. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File plugins;
	private JavaPlugin plugin;
	private Map<?, ?> commands;

	public Server(File plugins) {
		this.plugins = plugins;
	}

	public static Map<String, Object> read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? Map.of() : map;
		}
	}

	/** Loads the plugin in a jar or classes folder, as its plugin.yml says, and enables it. */
	public Server load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = read(loader.findResource("plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(plugins, (String) description.get("name")), read(loader.findResource("config.yml")));
		plugin.onEnable();
		return this;
	}

	/** Runs one typed line, such as "/nv", as the sender. */
	public void run(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		String name = words[0].toLowerCase();
		if (commands.containsKey(name)) {
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}

	/** Arguments: the plugin jar, then the player's permissions; each message is printed. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins")).load(new File(args[0]));
		Player player = new Player(Arrays.copyOfRange(args, 1, args.length));
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.run(player, line);
			player.messages.forEach(out::println);
			player.messages.clear();
		}
	}
}
