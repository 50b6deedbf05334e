// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private static class Handler {
		Listener listener;
		Method method;
		EventHandler annotation;
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Registers every method of the listener that has @EventHandler and takes one event. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				Handler handler = new Handler();
				handler.listener = listener;
				handler.method = method;
				handler.annotation = annotation;
				handlers.add(handler);
			}
		}
	}

	/** Calls the handlers that take this event's type, in priority order. */
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<Handler>();
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				matching.add(handler);
			}
		}
		matching.sort(Comparator.comparing(handler -> handler.annotation.priority()));
		for (Handler handler : matching) {
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException exception) {
				throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName(), exception.getCause());
			} catch (IllegalAccessException exception) {
				throw new RuntimeException(exception);
			}
		}
	}
}
