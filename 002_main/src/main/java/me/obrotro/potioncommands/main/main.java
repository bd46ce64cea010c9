/*
 * Bukkit plugin that toggles a long night vision or fire resistance effect on the player who runs
 * "nv" or "fr". When the plugin is enabled, it saves the config with its defaults copied in. On
 * each command it loads the translated messages, checks the command's permission, then removes the
 * effect if the player has it or adds it otherwise, and replies with the configured text.
 */
package me.obrotro.potioncommands.main;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class main extends JavaPlugin {

	public final Logger logger = Logger.getLogger("Minecraft");

	public void onEnable() {
		// Defaults are copied into the config before saving, so missing keys are written to the
		// saved file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label,
			String[] args) {
		if (!(s instanceof Player)) {
			s.sendMessage("Only players can use this command.");
			return true;
		}
		Player player = (Player) s;
		// All four messages are read and colour-translated on every call, before the command name
		// is checked.
		String noperm = getConfig().getString("noperm");
		String nopermission = ChatColor.translateAlternateColorCodes('&', noperm);
		String nightvisionConfig = getConfig().getString("nightvision");
		String nightvision = ChatColor.translateAlternateColorCodes('&', nightvisionConfig);
		String effectremove = getConfig().getString("removedeffect");
		String effectremoved = ChatColor.translateAlternateColorCodes('&', effectremove);
		String fireresistanceConfig = getConfig().getString("fireresistance");
		String fireresistance = ChatColor.translateAlternateColorCodes('&', fireresistanceConfig);

		if (cmd.getName().equalsIgnoreCase("nv")) {
			if (player.hasPermission("potioncommands.nightvision")) {
				// Any existing effect of this type is removed rather than refreshed, even one the
				// player got some other way.
				if (player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
					player.removePotionEffect(PotionEffectType.NIGHT_VISION);
					player.sendMessage(effectremoved);
				} else {
					// 1728000 ticks = 24 hours
					player.addPotionEffect(new PotionEffect(
							PotionEffectType.NIGHT_VISION, 1728000, 1));
					player.sendMessage(nightvision);
				}
			} else {
				player.sendMessage(nopermission);
			}
		}

		// A command matching neither name falls through to the final true, which stops Bukkit from
		// printing usage text.
		if (cmd.getName().equalsIgnoreCase("fr")) {
			if (player.hasPermission("potioncommands.fireresistance")) {
				if (player.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)) {
					player.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
					player.sendMessage(effectremoved);
				} else {
					// 1728000 ticks = 24 hours
					player.addPotionEffect(new PotionEffect(
							PotionEffectType.FIRE_RESISTANCE, 1728000, 1));
					player.sendMessage(fireresistance);
				}
			} else {
				player.sendMessage(nopermission);
			}
		}
		return true;
	}

}
