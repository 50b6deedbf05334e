// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths ("world.rain"); a value that isn't set falls back to the defaults. */
public abstract class FileConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		Object value = getSet(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	private Object getSet(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored here as a key mapped to null, so it still shows in getKeys;
		// Bukkit instead removes the path when set is given null.
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new YamlConfiguration();
		}
		defaults.set(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** The paths that are set, with every section on the way when deep. */
	public Set<String> getKeys(boolean deep) {
		// Unlike Bukkit, which only adds the default keys to the returned set, this stub writes
		// every missing default value into root whenever copyDefaults is on.
		copyDefaults();
		Set<String> keys = new LinkedHashSet<String>();
		collectKeys(root, "", deep, keys);
		return keys;
	}

	private void collectKeys(Map<String, Object> section, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			keys.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> child = (Map<String, Object>) entry.getValue();
				collectKeys(child, prefix + entry.getKey() + ".", deep, keys);
			}
		}
	}

	private void copyDefaults() {
		if (options.copyDefaults() && defaults != null) {
			for (String key : defaults.getKeys(true)) {
				Object value = defaults.get(key);
				if (!(value instanceof Map) && getSet(key) == null) {
					set(key, value);
				}
			}
		}
	}

	public void save(File file) throws IOException {
		copyDefaults();
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.writeString(file.toPath(), saveToString());
	}

	protected Map<String, Object> values() {
		return root;
	}

	protected abstract String saveToString();
}
