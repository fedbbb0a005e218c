// Stand-in for a Minecraft server, which is not served here: it loads one plug-in, enables it, and
// hands each line typed on standard input to it: a line with a leading slash as a player's chat
// command, one without as a command typed at the server console. Nothing more.
package me.elmevia.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer{
	/** Usage: java -jar stand-in.jar PLUGIN_JAR [PERMISSION ...]; without permissions the player holds all, as an op. */
	public static void main(String[] args) throws Exception{
		Set<String> permissions = args.length > 1 ? Set.of(Arrays.copyOfRange(args, 1, args.length)) : null;
		run(new File("."), new File(args[0]), permissions, new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/** Runs the plug-in in serverFolder until "stop" or the end of input; a null permission set grants all. */
	@SuppressWarnings("unchecked")
	public static void run(File serverFolder, File plugin, Set<String> permissions, BufferedReader in, PrintStream out) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{plugin.toURI().toURL()}, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try(InputStream stream = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(stream);
		}
		Set<String> commands = ((Map<String, Object>) description.get("commands")).keySet();
		JavaPlugin instance = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		instance.init(new File(serverFolder, "plugins/" + description.get("name")));
		instance.onEnable();
		Player player = new Player(){
			public void sendMessage(String message){
				out.println(message.replaceAll("\u00A7.", ""));
			}

			public boolean hasPermission(String name){
				return permissions == null || permissions.contains(name);
			}
		};
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ){
			if(line.isBlank()){
				continue;
			}
			String[] words = line.trim().split("\\s+");
			boolean chat = words[0].startsWith("/");
			String label = chat ? words[0].substring(1) : words[0];
			String command = commands.stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
			if(command == null){
				out.println("Unknown command");
				continue;
			}
			try{
				instance.onCommand(chat ? player : Bukkit.getConsoleSender(), new Command(command), label, Arrays.copyOfRange(words, 1, words.length));
			}catch(RuntimeException e){
				out.println("An error occurred while performing /" + label + ": " + e);
			}
		}
		instance.onDisable();
	}
}
