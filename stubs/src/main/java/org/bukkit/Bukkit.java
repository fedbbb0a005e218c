// Stand-in for the Bukkit API, which is not served here: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit{
	private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender(){
		public void sendMessage(String message){
			System.out.println(message.replaceAll("\u00A7.", ""));
		}

		public boolean hasPermission(String permission){
			return true;
		}
	};

	private Bukkit(){
	}

	public static ConsoleCommandSender getConsoleSender(){
		return CONSOLE;
	}
}
