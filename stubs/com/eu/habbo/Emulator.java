// Stand-in for the emulator and its start.
package com.eu.habbo;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserWiredRewardReceived;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Emulator {

    public static boolean isReady;
    private static final PluginManager pluginManager = new PluginManager();
    private static final Settings config = new Settings();
    private static final Settings texts = new Settings();

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static Settings getConfig()
    {
        return config;
    }

    public static Settings getTexts()
    {
        return texts;
    }

    public static Logging getLogging()
    {
        return new Logging();
    }

    /**
     * Unlike the real emulator, which boots the whole hotel, this main only stores key=value
     * arguments as config, enables the plugin class named in plugin.json, fires the loaded event,
     * turns each stdin line into a reward event, then disables the plugin.
     */
    public static void main(String[] args) throws Exception
    {
        for (String setting : args)
        {
            config.put(setting.split("=", 2)[0], setting.split("=", 2)[1]);
        }
        String main = new JSONObject(new JSONTokener(Emulator.class.getResourceAsStream("/plugin.json"))).getString("main");
        HabboPlugin plugin = (HabboPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        isReady = true;
        pluginManager.fireEvent(new EmulatorLoadedEvent());
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine())
        {
            String[] words = input.nextLine().split(" ", 3);
            pluginManager.fireEvent(new UserWiredRewardReceived(new Habbo(words[0]), words[1], words.length > 2 ? words[2] : ""));
        }
        plugin.onDisable();
    }

    public static class PluginManager extends ArrayList<EventListener> {

        public void registerEvents(HabboPlugin plugin, EventListener listener)
        {
            this.add(listener);
        }

        public void fireEvent(Object event) throws Exception
        {
            for (EventListener listener : this)
            {
                for (Method method : listener.getClass().getMethods())
                {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    {
                        method.invoke(listener, event);
                    }
                }
            }
        }
    }

    public static class Settings extends HashMap<String, String> {

        public void register(String key, String value)
        {
            this.putIfAbsent(key, value);
        }

        public String getValue(String key)
        {
            return this.get(key);
        }
    }

    public static class Logging {

        public void logStart(String line)
        {
            System.out.println(line);
        }

        public void logShutdownLine(String line)
        {
            System.out.println(line);
        }
    }
}
