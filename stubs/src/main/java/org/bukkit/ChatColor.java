// Stand-in for the Bukkit API, which is not served here: only the members the plug-in calls.
package org.bukkit;

public enum ChatColor{
	GREEN('a'), GRAY('7'), AQUA('b'), RED('c'), DARK_RED('4');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00A7" + code;
	}

	/** Turns altColorChar followed by a Minecraft colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00A7");
	}
}
