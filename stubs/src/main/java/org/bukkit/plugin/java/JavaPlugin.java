// Stand-in for the Bukkit API, which is not served here: only the members the plug-in calls,
// and init, through which the stand-in server hands the plug-in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin{
	private File configFile;
	private FileConfiguration config;

	public final void init(File dataFolder){
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	/** Copies the config.yml bundled in the plug-in's jar into the data folder, unless one is there. */
	public void saveDefaultConfig(){
		if(configFile.exists()){
			return;
		}
		configFile.getParentFile().mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, configFile.toPath());
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** Loads the data folder's config.yml on the first call and keeps it. */
	public FileConfiguration getConfig(){
		if(config == null){
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	public void saveConfig(){
		getConfig().save(configFile);
	}
}
