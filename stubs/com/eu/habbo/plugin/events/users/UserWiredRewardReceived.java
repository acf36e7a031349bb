// Stand-in for the emulator's wired reward event.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/**
 * Unlike the emulator's event, extends no event class.
 */
public class UserWiredRewardReceived {

    public Habbo habbo;
    public String type;
    public String value;

    public UserWiredRewardReceived(Habbo habbo, String type, String value)
    {
        this.habbo = habbo;
        this.type = type;
        this.value = value;
    }
}
