/*
 * Registers a Bukkit plugin whose one command, ccalc, answers calculations in chat: TNT for a
 * hammer from a sand count, TNT for a shot from a chunk count, and add, subtract, multiply and
 * divide on two numbers. onCommand first branches on how many words follow the command and then on
 * the sub-command word. It checks that sub-command's permission, or ccalc.*, before replying. A
 * wrong word count gets that sub-command's format, and an unknown word or a non-numeric value gets
 * the full list. The message prefix and no-permission text come from config.yml, which onEnable
 * and onDisable make sure exists and write back.
 */
package me.elmevia.cannoncalculator;

import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates one instance and routes commands declared in plugin.yml to onCommand. The class
 * holds no fields, so each reply depends only on the words typed, the sender's permissions and the
 * loaded configuration.
 */
public class Cannoncalculator extends JavaPlugin implements Listener{
	public void onEnable(){
		// saveDefaultConfig copies the bundled config.yml into the data folder only when none
		// exists there, which gives the config.defaults.prefix and config.defaults.no-perm keys
		// read by onCommand a source. saveConfig then writes the loaded copy back.
		saveDefaultConfig();
		saveConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "The cannon calculator plugin is being enabled.");
		
	}
	
	/**
	 * Repeats the start-up pair: makes sure config.yml exists, then writes the in-memory
	 * configuration back to it before the plugin unloads.
	 */
	public void onDisable(){
		saveDefaultConfig();
		saveConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "The cannon calculator plugin is being disabled.");
	}
	
	/**
	 * Handles each ccalc invocation, with args holding the words after the command label. Every
	 * path returns false, and Bukkit then also shows the command's usage line from plugin.yml when
	 * one is defined.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args){
		CommandSender p = sender;
		// The prefix and no-permission text are read from the in-memory configuration on every
		// call. '&' codes become colour codes, and the prefix gets a trailing space to separate it
		// from the text that follows.
		String defaultprefix = "" + ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.defaults.prefix")) + " ";
		String defaultnoperm = defaultprefix + ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.defaults.no-perm"));
		// Only the ccalc command is answered; any other command name drops to the final return
		// without sending anything.
		if(cmd.getName().equalsIgnoreCase("ccalc")){
			// A bare command needs ccalc.main, and each sub-command below checks its own node,
			// ccalc.hammer through ccalc.subtract. ccalc.* passes every one of these checks
			// because it is tested by name next to each node.
			if(!p.hasPermission("ccalc.main") && !p.hasPermission("ccalc.*")){
				p.sendMessage(defaultnoperm);
				return false;
			}
			if(args.length == 0){
				p.sendMessage(defaultprefix + ChatColor.GRAY + "Sub Commands:");
				// The lines of this list are repeated in each fallback below, so a new sub-command
				// has to be added to all five copies.
				p.sendMessage(ChatColor.AQUA + "/ccalc hammer <X>" + ChatColor.GRAY + "- calculates how much hammer will be needed for X amount of sand being stacked.");
				p.sendMessage(ChatColor.AQUA + "/ccalc power <X>" + ChatColor.GRAY + "- calculates how much power is needed to shoot X amount of chunks.");
				p.sendMessage(ChatColor.AQUA + "/ccalc multiply <digit1> <digit2> " + ChatColor.GRAY + "- multiply two digits together.");
				p.sendMessage(ChatColor.AQUA + "/ccalc divide <digit1> <digit2> " + ChatColor.GRAY + "- divide one digit from another.");
				p.sendMessage(ChatColor.AQUA + "/ccalc add <digit1> <digit2> " + ChatColor.GRAY + "- add two digits together.");
				p.sendMessage(ChatColor.AQUA + "/ccalc subtract <digit1> <digit2> " + ChatColor.GRAY + "- subtract one digit from another.");
				return false;
			}
			else if(args.length == 1){
				// A single word is a sub-command with its numbers missing. Once its permission
				// passes, each known word gets the format it needs, and subtract and divide also
				// say which operand comes first.
				if(args[0].equalsIgnoreCase("hammer")){
					if(!p.hasPermission("ccalc.hammer") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc hammer <X>");
					p.sendMessage(ChatColor.RED + "Replace variable X with the amount of sand you want to stack.");
					return false;
				}
				else if(args[0].equalsIgnoreCase("power")){
					if(!p.hasPermission("ccalc.power") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc power <X>");
					p.sendMessage(ChatColor.RED + "Replace variable X with the amount of chunks you would like to shoot.");
					return false;
				}
				else if(args[0].equalsIgnoreCase("multiply")){
					if(!p.hasPermission("ccalc.multiply") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc multiply <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace the digit variables with the numbers you would like to multiply.");
					return false;
				}
				else if(args[0].equalsIgnoreCase("divide")){
					if(!p.hasPermission("ccalc.divide") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc divide <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace digit1 and digit2 with numbers you would like to divide.");
					p.sendMessage(ChatColor.RED + "The calculation is performed by: " + ChatColor.GRAY + "digit1/digit2 (or digit1 divided by digit2)");
					return false;
				}
				else if(args[0].equalsIgnoreCase("add")){
					if(!p.hasPermission("ccalc.add") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc add <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace the digit variables with the numbers you would like to add.");
					return false;
				}
				else if(args[0].equalsIgnoreCase("subtract")){
					if(!p.hasPermission("ccalc.subtract") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc subtract <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace the digit variables with the numbers you would like to subtract.");
					p.sendMessage(ChatColor.RED + "The calculation is performed by: " + ChatColor.GRAY + "digit1 - digit2 (or digit1 minus digit2)");
					return false;
				}
				else{
					// An unknown single word gets the list again. This branch has no return of its
					// own and ends at the final return false.
					p.sendMessage(defaultprefix + ChatColor.RED + "Please type in a correct sub-command from the list:");
					p.sendMessage(ChatColor.AQUA + "/ccalc hammer <X>" + ChatColor.GRAY + "- calculates how much hammer will be needed for X amount of sand being stacked.");
					p.sendMessage(ChatColor.AQUA + "/ccalc power <X>" + ChatColor.GRAY + "- calculates how much power is needed to shoot X amount of chunks.");
					p.sendMessage(ChatColor.AQUA + "/ccalc multiply <digit1> <digit2> " + ChatColor.GRAY + "- multiply two digits together.");
					p.sendMessage(ChatColor.AQUA + "/ccalc divide <digit1> <digit2> " + ChatColor.GRAY + "- divide one digit from another.");
					p.sendMessage(ChatColor.AQUA + "/ccalc add <digit1> <digit2> " + ChatColor.GRAY + "- add two digits together.");
					p.sendMessage(ChatColor.AQUA + "/ccalc subtract <digit1> <digit2> " + ChatColor.GRAY + "- subtract one digit from another.");
				}
			}
			else if(args.length == 2){
				// hammer and power take whole numbers only, since the second word is parsed as an
				// int for every two-word form.
				// Any other word leaves amountOfX null, and hammer and power then fall through to
				// the list below, which asks for numbers.
				Integer amountOfX = null;
				// A failed parse is swallowed, so amountOfX stays null. A value beyond the int
				// range, a decimal such as 2.5, or a word all end here.
				try{
					amountOfX = Integer.parseInt(args[1]);
				}
				catch(NumberFormatException e){
				}
				// The null check comes first, so hammer or power with a non-int word skips these
				// branches instead of unboxing null.
				if(amountOfX != null && args[0].equalsIgnoreCase("hammer")){
					if(!p.hasPermission("ccalc.hammer") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					// Each unit of X adds 1.141, plus one on top, computed in float. X = 10 gives
					// 11.41 + 1 = 12.41 and X = 0 gives 1.00. A negative X is accepted: X = -1
					// gives -0.141, shown as -0.14.
					float tntNeeded = amountOfX * 1.141F + 1.0F;
					p.sendMessage(defaultprefix + ChatColor.GREEN + "Calculation complete:");
					// DecimalFormat("0.00") shows exactly two decimals, rounding half-even, so
					// 12.41 prints as 12.41 and a whole 32 as 32.00.
					p.sendMessage(ChatColor.AQUA + "You need " + ChatColor.RED + "" + new DecimalFormat("0.00").format(tntNeeded) + ChatColor.AQUA + " tnt for your hammer.");
					return false;
				}
				else if(amountOfX != null && args[0].equalsIgnoreCase("power")){
					if(!p.hasPermission("ccalc.power") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					// Sixteen per chunk divided by 3.5. For X = 7: 7 * 16 = 112, then 112 / 3.5 =
					// 32.00. The product is formed in long, so it does not wrap for large X.
					float tntNeeded = amountOfX * 16L / 3.5F;
					p.sendMessage(defaultprefix + ChatColor.GREEN + "Calculation complete:");
					p.sendMessage(ChatColor.AQUA + "You need " + ChatColor.RED + "" + new DecimalFormat("0.00").format(tntNeeded) + ChatColor.AQUA + " tnt to shoot " + ChatColor.RED + amountOfX + ChatColor.AQUA + " amount of chunks.");
					return false;
				}
				else if(args[0].equalsIgnoreCase("divide")){
					if(!p.hasPermission("ccalc.divide") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc divide <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace digit1 and digit2 with numbers you would like to divide.");
					p.sendMessage(ChatColor.RED + "The calculation is performed by: " + ChatColor.GRAY + "digit1/digit2 (or digit1 divided by digit2)");
					return false;
				}
				else if(args[0].equalsIgnoreCase("multiply")){
					if(!p.hasPermission("ccalc.multiply") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc multiply <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace the digit variables with the numbers you would like to multiply.");
					return false;
				}
				else if(args[0].equalsIgnoreCase("subtract")){
					if(!p.hasPermission("ccalc.subtract") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc subtract <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace the digit variables with the numbers you would like to subtract.");
					p.sendMessage(ChatColor.RED + "The calculation is performed by: " + ChatColor.GRAY + "digit1 - digit2 (or digit1 minus digit2)");
					return false;
				}
				else if(args[0].equalsIgnoreCase("add")){
					if(!p.hasPermission("ccalc.add") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					p.sendMessage(defaultprefix + ChatColor.RED + "Please use the correct format!");
					p.sendMessage(ChatColor.RED + "/ccalc add <digit1> <digit2>");
					p.sendMessage(ChatColor.RED + "Replace the digit variables with the numbers you would like to add.");
					return false;
				}
				else{
					// Reached by an unknown word, or by hammer or power followed by something that
					// is not an int, hence the reminder to use numbers.
					p.sendMessage(defaultprefix + ChatColor.RED + "Please type in a correct sub-command from the list:");
					p.sendMessage(ChatColor.DARK_RED + "Don't forget, when replacing variables use actual numbers rather than words or letters.");
					p.sendMessage(ChatColor.AQUA + "/ccalc hammer <X>" + ChatColor.GRAY + "- calculates how much hammer will be needed for X amount of sand being stacked.");
					p.sendMessage(ChatColor.AQUA + "/ccalc power <X>" + ChatColor.GRAY + "- calculates how much power is needed to shoot X amount of chunks.");
					p.sendMessage(ChatColor.AQUA + "/ccalc multiply <digit1> <digit2> " + ChatColor.GRAY + "- multiply two digits together.");
					p.sendMessage(ChatColor.AQUA + "/ccalc divide <digit1> <digit2> " + ChatColor.GRAY + "- divide one digit from another.");
					p.sendMessage(ChatColor.AQUA + "/ccalc add <digit1> <digit2> " + ChatColor.GRAY + "- add two digits together.");
					p.sendMessage(ChatColor.AQUA + "/ccalc subtract <digit1> <digit2> " + ChatColor.GRAY + "- subtract one digit from another.");
					return false;
				}
			}
			else if(args.length == 3){
				// The four arithmetic sub-commands need two numbers; with any other word they fall
				// through to the list below, which asks for numbers.
				boolean numbers = true;
				// Both words are parsed here only to test them, and each branch parses them again.
				// Float.parseFloat also accepts forms such as 1e3, NaN and Infinity, and a value
				// too large for float becomes Infinity rather than failing.
				try{
					Float.parseFloat(args[1]);
					Float.parseFloat(args[2]);
				}
				catch(NumberFormatException e){
					numbers = false;
				}
				// Results use float precision. The operands are printed with Float's own
				// formatting and only the answer goes through DecimalFormat, so 2 and 3 give 2.0 +
				// 3.0 = 5.00.
				if(numbers && args[0].equalsIgnoreCase("add")){
					if(!p.hasPermission("ccalc.add") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					float digit1 = Float.parseFloat(args[1]);
					float digit2 = Float.parseFloat(args[2]);
					float answer = digit1 + digit2;
					p.sendMessage(defaultprefix + ChatColor.GREEN + "Calculation complete:");
					p.sendMessage(ChatColor.AQUA + "" + digit1 + " + " + digit2 + " = " + new DecimalFormat("0.00").format(answer));
					return false;
				}
				else if(numbers && args[0].equalsIgnoreCase("subtract")){
					if(!p.hasPermission("ccalc.subtract") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					float digit1 = Float.parseFloat(args[1]);
					float digit2 = Float.parseFloat(args[2]);
					// The second word is taken from the first: 5 and 1.25 give 5.0 - 1.25 = 3.75.
					float answer = digit1 - digit2;
					p.sendMessage(defaultprefix + ChatColor.GREEN + "Calculation complete:");
					p.sendMessage(ChatColor.AQUA + "" + digit1 + " - " + digit2 + " = " + new DecimalFormat("0.00").format(answer));
					return false;
				}
				else if(numbers && args[0].equalsIgnoreCase("multiply")){
					if(!p.hasPermission("ccalc.multiply") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					float digit1 = Float.parseFloat(args[1]);
					float digit2 = Float.parseFloat(args[2]);
					// With 0.1 and 3 the float product is slightly above 0.3 and shows as 0.30.
					// This branch has no return and ends at the final return false.
					float answer = digit1 * digit2;
					p.sendMessage(defaultprefix + ChatColor.GREEN + "Calculation complete:");
					p.sendMessage(ChatColor.AQUA + "" + digit1 + " x " + digit2 + " = " + new DecimalFormat("0.00").format(answer));
				}
				else if(numbers && args[0].equalsIgnoreCase("divide")){
					if(!p.hasPermission("ccalc.divide") && !p.hasPermission("ccalc.*")){
						p.sendMessage(defaultnoperm);
						return false;
					}
					float digit1 = Float.parseFloat(args[1]);
					float digit2 = Float.parseFloat(args[2]);
					// The first word is divided by the second, so 7 and 2 give 3.50. A second word
					// of 0 raises no exception: float division yields an infinity or NaN, which
					// DecimalFormat prints with its own symbols.
					float answer = digit1 / digit2;
					p.sendMessage(defaultprefix + ChatColor.GREEN + "Calculation complete:");
					p.sendMessage(ChatColor.AQUA + "" + digit1 + " / " + digit2 + " = " + new DecimalFormat("0.00").format(answer));
				}
				else{
					// Reached by an unknown word, by hammer or power (which take one number), or
					// by an arithmetic word whose two words are not both numbers.
					p.sendMessage(defaultprefix + ChatColor.RED + "Please type in a correct sub-command from the list:");
					p.sendMessage(ChatColor.DARK_RED + "Don't forget, when replacing variables use actual numbers rather than words or letters.");
					p.sendMessage(ChatColor.AQUA + "/ccalc hammer <X>" + ChatColor.GRAY + "- calculates how much hammer will be needed for X amount of sand being stacked.");
					p.sendMessage(ChatColor.AQUA + "/ccalc power <X>" + ChatColor.GRAY + "- calculates how much power is needed to shoot X amount of chunks.");
					p.sendMessage(ChatColor.AQUA + "/ccalc multiply <digit1> <digit2> " + ChatColor.GRAY + "- multiply two digits together.");
					p.sendMessage(ChatColor.AQUA + "/ccalc divide <digit1> <digit2> " + ChatColor.GRAY + "- divide one digit from another.");
					p.sendMessage(ChatColor.AQUA + "/ccalc add <digit1> <digit2> " + ChatColor.GRAY + "- add two digits together.");
					p.sendMessage(ChatColor.AQUA + "/ccalc subtract <digit1> <digit2> " + ChatColor.GRAY + "- subtract one digit from another.");
				}
			}
			else if(args.length >= 4){
				// Four or more words never match a sub-command, so only the list is sent.
				p.sendMessage(defaultprefix + ChatColor.RED + "Please type in a correct sub-command from the list:");
				p.sendMessage(ChatColor.DARK_RED + "Don't forget, when replacing variables use actual numbers rather than words or letters.");
				p.sendMessage(ChatColor.AQUA + "/ccalc hammer <X>" + ChatColor.GRAY + "- calculates how much hammer will be needed for X amount of sand being stacked.");
				p.sendMessage(ChatColor.AQUA + "/ccalc power <X>" + ChatColor.GRAY + "- calculates how much power is needed to shoot X amount of chunks.");
				p.sendMessage(ChatColor.AQUA + "/ccalc multiply <digit1> <digit2> " + ChatColor.GRAY + "- multiply two digits together.");
				p.sendMessage(ChatColor.AQUA + "/ccalc divide <digit1> <digit2> " + ChatColor.GRAY + "- divide one digit from another.");
				p.sendMessage(ChatColor.AQUA + "/ccalc add <digit1> <digit2> " + ChatColor.GRAY + "- add two digits together.");
				p.sendMessage(ChatColor.AQUA + "/ccalc subtract <digit1> <digit2> " + ChatColor.GRAY + "- subtract one digit from another.");
			}
		}
		// Shared exit for other command names and for the branches above that send their messages
		// without returning.
		return false;
	}
}
