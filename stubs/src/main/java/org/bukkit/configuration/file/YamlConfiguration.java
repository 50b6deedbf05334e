// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to YAML through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration when the file isn't there. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream stream = new FileInputStream(file)) {
			return loadConfiguration(stream);
		} catch (IOException exception) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		Object loaded = new Yaml().load(stream);
		if (loaded instanceof Map) {
			config.setAll("", (Map<?, ?>) loaded);
		}
		return config;
	}

	private void setAll(String prefix, Map<?, ?> section) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			if (entry.getValue() instanceof Map) {
				setAll(prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue());
			} else {
				set(prefix + entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	protected String saveToString() {
		StringBuilder text = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return text + new Yaml(dumperOptions).dump(values());
	}
}
