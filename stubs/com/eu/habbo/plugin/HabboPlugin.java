// Stand-in for the emulator's plugin.
package com.eu.habbo.plugin;

import com.eu.habbo.habbohotel.users.Habbo;

/**
 * Holds only the three abstract hooks, none of the emulator's plugin members.
 */
public abstract class HabboPlugin {

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean hasPermission(Habbo habbo, String key);
}
