/*
 * Checks the plugin by loading its compiled classes from target/classes into a Server that uses a
 * fresh temporary plugins folder, then typing command lines as a Player and reading back the
 * messages and potion effects that player collected. Each test builds its own server through
 * start, so a config.yml written under plugins beforehand is the file the plugin reads when it is
 * enabled.
 */
package me.obrotro.potioncommands.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class mainTest {

	@TempDir
	File plugins;

	/**
	 * load places the plugin's data folder at plugins/<name from plugin.yml>, so the config path
	 * in the first test only works if that name is PotionCommands.
	 */
	Server start() throws Exception {
		return new Server(plugins).load(new File("target/classes"));
	}

	@Test
	void enableWritesMissingKeysAndKeepsTheUsersMessage() throws Exception {
		File config = new File(plugins, "PotionCommands/config.yml");
		config.getParentFile().mkdirs();
		// Only speed is set here; the key-set assertion below expects enabling to add the
		// remaining default keys to this file while keeping this value.
		Files.writeString(config.toPath(), "speed: '&bFast'\n");
		Player player = new Player("potioncommands.swiftness");
		start().run(player, "/sp");
		// The '&b' comes back as '§b' through colour translation, and seeing 'Fast' shows the
		// file's value won over the default.
		assertEquals(List.of("§bFast"), player.messages);
		assertEquals(Set.of("no-permission", "night-vision", "removedeffect", "fire-resistance", "speed", "strength",
				"water-breathing"), Server.read(config.toURI().toURL()).keySet());
	}

	/**
	 * JUnit turns the type column into PotionEffectType by enum name; strength and water breathing
	 * expect 172800, a tenth of the 1728000 the others expect.
	 */
	@ParameterizedTest
	@CsvSource({ "nv, nightvision, NIGHT_VISION, 1728000, Night vision", "fr, fireresistance, FIRE_RESISTANCE, 1728000, Fire resistance",
			"sp, swiftness, SPEED, 1728000, Speed", "st, strength, INCREASE_DAMAGE, 172800, Strength",
			"wb, waterbreathing, WATER_BREATHING, 172800, Water breathing" })
	void commandTogglesItsEffect(String command, String permission, PotionEffectType type, int duration, String message)
			throws Exception {
		Server server = start();
		Player player = new Player("potioncommands." + permission);
		server.run(player, "/" + command);
		// The map must hold this one type at amplifier 1, so a command gives exactly one effect.
		assertEquals(Map.of(type, new PotionEffect(type, duration, 1)), player.effects);
		// Running the same command while the effect is present must remove it rather than apply it
		// again.
		server.run(player, "/" + command);
		assertEquals(Map.of(), player.effects);
		assertEquals(List.of("§a" + message + " on.", "§eEffect removed."), player.messages);
	}

	@Test
	void withoutPermissionSendsNoPermissionAndGivesNoEffect() throws Exception {
		Server server = start();
		Player player = new Player();
		// player.messages::add is a plain CommandSender, not a Player, so this /nv takes the
		// non-player path while its reply still lands in the player's list.
		server.run(player.messages::add, "/nv");
		for (String line : List.of("/nv", "/fr", "/sp", "/st", "/wb")) {
			server.run(player, line);
		}
		// Taking out the non-player reply first leaves exactly the five permission refusals for
		// the last check.
		assertEquals("Only players can use this command.", player.messages.remove(0));
		assertEquals(Map.of(), player.effects);
		assertEquals(Collections.nCopies(5, "§cYou do not have permission."), player.messages);
	}
}
