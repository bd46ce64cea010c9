/*
 * Toggles potion effects on the player who runs one of five chat commands, as a Bukkit plugin. On
 * enable it makes sure the config holds its default message values and writes it to disk. Each
 * command call first turns away senders that are not players, then loads every message from the
 * config and converts its '&' color codes. It then matches the command name. For a match, a
 * permission check decides between sending the no-permission message and a toggle that removes an
 * active effect or else adds it and sends the matching message.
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

public class main extends JavaPlugin
{
  public final Logger logger = Logger.getLogger("Minecraft");
  
  public void onEnable()
  {
    // copyDefaults merges the bundled default values into the loaded config, and saveConfig writes
    // the result into the plugin folder.
    getConfig().options().copyDefaults(true);

    saveConfig();
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Potion effects can only be applied to a Player, so the console and other senders get a plain
    // message and the method stops here.
    if (!(sender instanceof Player))
    {
      sender.sendMessage("Only players can use this command.");
      return true;
    }
    Player p = (Player)sender;
    
    // All seven messages are read and colored on every call, whichever command ran, though at most
    // one of them is sent.
    String noperm = getConfig().getString("no-permission");
    String nopermission = ChatColor.translateAlternateColorCodes('&', noperm);
    String nv = getConfig().getString("night-vision");
    String nightvision = ChatColor.translateAlternateColorCodes('&', nv);
    String effectremove = getConfig().getString("removedeffect");
    String effectremoved = ChatColor.translateAlternateColorCodes('&', effectremove);
    String fr = getConfig().getString("fire-resistance");
    String fireresistance = ChatColor.translateAlternateColorCodes('&', fr);
    String sp = getConfig().getString("speed");
    String speedpotion = ChatColor.translateAlternateColorCodes('&', sp);
    String st = getConfig().getString("strength");
    String strengthpotion = ChatColor.translateAlternateColorCodes('&', st);
    String wb = getConfig().getString("water-breathing");
    String waterbreathing = ChatColor.translateAlternateColorCodes('&', wb);

    if (cmd.getName().equalsIgnoreCase("nv"))
    {
      if (p.hasPermission("potioncommands.nightvision"))
      {
        // Toggle rule: running the same command a second time clears the effect instead of
        // renewing it.
        if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION))
        {
          p.removePotionEffect(PotionEffectType.NIGHT_VISION);
          p.sendMessage(effectremoved);
        }
        else
        {
          // Duration is in ticks: at the normal 20 ticks per second, 1728000 ticks is 86400
          // seconds, a full day. Amplifier 1 means level II.
          p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1728000, 1));
          p.sendMessage(nightvision);
        }

      }
      else
      {
        p.sendMessage(nopermission);
      }
    }
    
    if (cmd.getName().equalsIgnoreCase("fr"))
    {
      if (p.hasPermission("potioncommands.fireresistance"))
      {
        if (p.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE))
        {
          p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
          p.sendMessage(effectremoved);
        }
        else
        {
          p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1728000, 1));
          p.sendMessage(fireresistance);
        }

      }
      else
      {
        p.sendMessage(nopermission);
      }
    }
    
    if (cmd.getName().equalsIgnoreCase("sp"))
    {
      if (p.hasPermission("potioncommands.swiftness"))
      {
        if (p.hasPotionEffect(PotionEffectType.SPEED))
        {
          p.removePotionEffect(PotionEffectType.SPEED);
          p.sendMessage(effectremoved);
        }
        else
        {
          p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1728000, 1));
          p.sendMessage(speedpotion);
        }

      }
      else
      {
        p.sendMessage(nopermission);
      }
    }
    
    if (cmd.getName().equalsIgnoreCase("st"))
    {
      if (p.hasPermission("potioncommands.strength"))
      {
        if (p.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE))
        {
          p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
          p.sendMessage(effectremoved);
        }
        else
        {
          // Strength and water breathing use 172800 ticks, a tenth of the other effects: 8640
          // seconds, about 2.4 hours.
          p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 172800, 1));
          p.sendMessage(strengthpotion);
        }

      }
      else
      {
        p.sendMessage(nopermission);
      }
    }
    
    if (cmd.getName().equalsIgnoreCase("wb"))
    {
      if (p.hasPermission("potioncommands.waterbreathing"))
      {
        if (p.hasPotionEffect(PotionEffectType.WATER_BREATHING))
        {
          p.removePotionEffect(PotionEffectType.WATER_BREATHING);
          p.sendMessage(effectremoved);
        }
        else
        {
          p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 172800, 1));
          p.sendMessage(waterbreathing);
        }

      }
      else
      {
        p.sendMessage(nopermission);
      }
    }
    // Every path returns true, so Bukkit never shows the command's usage text.
    return true;
  }
}
