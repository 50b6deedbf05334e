// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.event;

/** Each event type holds one; the stand-in's PluginManager finds the handlers by their parameter type. */
public class HandlerList {
}
