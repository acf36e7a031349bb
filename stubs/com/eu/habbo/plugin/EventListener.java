// Stand-in for the emulator's listener type.
package com.eu.habbo.plugin;

public interface EventListener {
}
