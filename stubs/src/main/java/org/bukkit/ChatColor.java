/* Stand-in for the Bukkit API: the colour code translation that the plugin calls. */
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == alt && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
