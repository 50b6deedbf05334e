// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin {

	File getDataFolder();

	InputStream getResource(String name);

	Logger getLogger();
}
