// Stand-in for the emulator's listener.
package com.eu.habbo.plugin;

public interface EventListener {
}
