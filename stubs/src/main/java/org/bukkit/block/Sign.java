// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.block;

public interface Sign {
}
