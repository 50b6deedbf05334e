/*
 * Wraps one YAML file, the given name plus .yml under a folder, as a lazily loaded
 * FileConfiguration. get loads it on first use through reload, which also attaches the same-named
 * resource bundled with the plugin as defaults; save writes it back to the same file.
 */
package me.Daldeza.WeatherGod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class BukkitConfig {

	private Plugin plugin;
	private String name;
	private String path;
	
	public BukkitConfig(Plugin plugin, String name, String path) {
		this.plugin = plugin;
		this.name = name;
		this.path = path;
	}
	
	public BukkitConfig(Plugin plugin, String name) {
		// Without a path, the file lives in the plugin's data folder.
		this(plugin, name, plugin.getDataFolder().getPath());
	}
	
	private FileConfiguration config = null;
	private File configFile = null;
	
	
	public FileConfiguration get() {
		if (config == null) {
			this.reload();
		}
		return config;
	}
	
	public void reload() {
		// The File is built once and reused by every later reload and save.
		if (configFile == null) {
			configFile = new File(path, name + ".yml");
		}
		config = YamlConfiguration.loadConfiguration(configFile);
		
		InputStream defaultConfigStream = plugin.getResource(name + ".yml");
		if (defaultConfigStream != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(defaultConfigStream));
		}
	}
	
	public void save() {
		// Until get or reload has loaded the file there is nothing to write, so the call does
		// nothing.
		if (config == null || configFile == null) {
			return;
		} else {
			try {
				get().save(configFile);
			} catch (IOException exception) {
				plugin.getLogger().severe("Could not save config '" + name + ".yml'!\n" + exception.getMessage());
			}
		}
	}
}
