// Stand-in for the emulator's user.
package com.eu.habbo.habbohotel.users;

public class Habbo {

    private final String username;

    public Habbo(String username)
    {
        this.username = username;
    }

    /**
     * Returns the user itself, whereas the emulator returns a separate HabboInfo object.
     */
    public Habbo getHabboInfo()
    {
        return this;
    }

    public String getUsername()
    {
        return this.username;
    }
}
