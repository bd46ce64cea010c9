/* Stand-in for the Bukkit API: the potion effect types that the plugin gives. */
package org.bukkit.potion;

public enum PotionEffectType {
	NIGHT_VISION, FIRE_RESISTANCE, SPEED, INCREASE_DAMAGE, WATER_BREATHING
}
