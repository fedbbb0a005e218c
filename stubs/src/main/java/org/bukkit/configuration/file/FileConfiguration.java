// Stand-in for the Bukkit API, which is not served here: only the members the plug-in calls,
// and the loading and saving that the stand-in JavaPlugin needs, done with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	private final Map<String, Object> values;

	private FileConfiguration(Map<String, Object> values){
		this.values = values == null ? new LinkedHashMap<>() : values;
	}

	/** Reads a YAML file; a file that does not exist gives an empty configuration. */
	public static FileConfiguration load(File file){
		if(!file.exists()){
			return new FileConfiguration(null);
		}
		try(Reader reader = new FileReader(file, StandardCharsets.UTF_8)){
			return new FileConfiguration(new Yaml().load(reader));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file, StandardCharsets.UTF_8)){
			new Yaml(options).dump(values, writer);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** Walks a dotted path such as "config.defaults.prefix" through the nested sections. */
	public String getString(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}
}
