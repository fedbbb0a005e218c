// Stand-in for the Bukkit API, which is not served here: only the members the plug-in calls.
package org.bukkit.event;

public interface Listener{
}
