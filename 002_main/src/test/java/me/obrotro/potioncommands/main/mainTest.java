/*
 * Checks the plugin's two commands, /nv and /fr, by loading its compiled classes from
 * target/classes into a Server over a temporary plugins folder and running lines as a Player whose
 * collected messages and effects are then compared.
 */
package me.obrotro.potioncommands.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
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
	 * Each call enables a new plugin instance, so config written before the call is read on
	 * enable.
	 */
	Server start() throws Exception {
		return new Server(plugins).load(new File("target/classes"));
	}

	@Test
	void enableWritesMissingKeysAndKeepsTheUsersMessage() throws Exception {
		File config = new File(plugins, "PotionCommands/config.yml");
		config.getParentFile().mkdirs();
		// Only nightvision is set; the assertion below expects the other three default keys to be
		// added while this value is kept.
		Files.writeString(config.toPath(), "nightvision: '&9Dark'\n");
		Player player = new Player("potioncommands.nightvision");
		start().run(player, "/nv");
		assertEquals(List.of("§9Dark"), player.messages);
		// These keys are spelled noperm and fireresistance, so the file must hold exactly these
		// four.
		assertEquals(Set.of("noperm", "nightvision", "removedeffect", "fireresistance"),
				Server.read(config.toURI().toURL()).keySet());
	}

	/**
	 * JUnit maps the type column to PotionEffectType by enum name; both rows expect the same
	 * 1728000 duration checked below.
	 */
	@ParameterizedTest
	@CsvSource({ "nv, nightvision, NIGHT_VISION, Night vision", "fr, fireresistance, FIRE_RESISTANCE, Fire resistance" })
	void commandTogglesItsEffect(String command, String permission, PotionEffectType type, String message) throws Exception {
		Server server = start();
		Player player = new Player("potioncommands." + permission);
		server.run(player, "/" + command);
		assertEquals(Map.of(type, new PotionEffect(type, 1728000, 1)), player.effects);
		// A second run on an active effect removes it and sends the removal message instead of the
		// on message.
		server.run(player, "/" + command);
		assertEquals(Map.of(), player.effects);
		assertEquals(List.of("§a" + message + " on.", "§eEffect removed."), player.messages);
	}

	@Test
	void withoutPermissionSendsNoPermissionAndGivesNoEffect() throws Exception {
		Server server = start();
		Player player = new Player();
		// The method reference is not a Player, so this /nv must be refused as coming from a
		// non-player.
		server.run(player.messages::add, "/nv");
		server.run(player, "/nv");
		server.run(player, "/fr");
		assertEquals(Map.of(), player.effects);
		assertEquals(List.of("Only players can use this command.", "§cYou do not have permission.",
				"§cYou do not have permission."), player.messages);
	}
}
