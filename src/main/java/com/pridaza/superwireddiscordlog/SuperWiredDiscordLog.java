/*
 * Posts a Discord webhook message each time a user receives a wired reward, with the text built
 * from configurable templates. On enable, the plugin stores itself in the static INSTANCE and
 * registers for events. Default config and text keys are registered at once if the emulator is
 * already ready, or otherwise when EmulatorLoadedEvent fires through that instance. Each reward
 * event picks a template by reward type, fills in its placeholders, sets the avatar and sender
 * name, and sends the message, logging any failure.
 */
package com.pridaza.superwireddiscordlog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserWiredRewardReceived;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuperWiredDiscordLog extends HabboPlugin implements EventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(SuperWiredDiscordLog.class);

    /**
     * Set in onEnable before events are registered, because the static onEmulatorLoaded handler
     * reaches checkDatabase through it and needs it to be non-null when that event fires.
     */
    public static SuperWiredDiscordLog INSTANCE = null;

    public void onEnable()
    {
        INSTANCE = this;
        Emulator.getPluginManager().registerEvents(this, this);
        // If the emulator finished loading before this plugin was enabled, the defaults are
        // registered here directly; otherwise onEmulatorLoaded registers them.
        if (Emulator.isReady)
        {
            this.checkDatabase();
        }
        Emulator.getLogging().logStart("[SuperWiredDiscordLog] Started Super Wired Discord Log Plugin!");
    }

    public void onDisable()
    {
        Emulator.getLogging().logShutdownLine("[SuperWiredDiscordLog] Stopped Super Wired Discord Log Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event)
    {
        INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String key) {
        return false;
    }

    /**
     * Registers default values for the webhook URL and avatar config keys, and for the sender name
     * and message templates in the texts store. The reward handler later reads each of these keys
     * by the same names.
     */
    private void checkDatabase()
    {
        Emulator.getConfig().register("superwired.webhooks.url", "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN");
        Emulator.getConfig().register("superwired.webhooks.avatar.url", "https://i.imgur.com/CAyNHrq.jpg");
        Emulator.getTexts().register("superwired.webhooks.username", "Webhooks!");
        Emulator.getTexts().register("superwired.webhooks.badge.text", "%user% has received the %badgecode% badge!");
        Emulator.getTexts().register("superwired.webhooks.furniture.text", "%user% has received a furniture (ID: %id%)!");
        Emulator.getTexts().register("superwired.webhooks.respect.text", "%user% has received %amount% respect!");
        Emulator.getTexts().register("superwired.webhooks.currency.text", "%user% has received %amount% %currency%!");
    }
    
    @EventHandler
    public void onUserWiredRewardReceived(UserWiredRewardReceived event)
    {
        // Rewards with no user or an empty value are skipped, and no webhook is built or sent for
        // them.
        if (event.habbo == null)
        {
            return;
        }

        if (event.value.equals(""))
        {
            return;
        }

        // A new webhook is built for each event and reads the URL at that moment, so a changed
        // config value takes effect on the next reward.
        DiscordWebhook webhook = new DiscordWebhook(Emulator.getConfig().getValue("superwired.webhooks.url"));

        // Each type picks a template and swaps its placeholders with literal String.replace, which
        // replaces every occurrence. For example, the badge text with user Player1 and value ADM
        // becomes "Player1 has received the ADM badge!". A type that matches no branch leaves the
        // content unset and still goes on to the avatar, username and execute steps.
        if (event.type.equals("badge"))
        {
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.badge.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%badgecode%", event.value)
            );
        }
        else if (event.type.equals("credits"))
        {
            // Credits, pixels and points share one currency template and differ only in the
            // literal currency word put into %currency%.
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.currency.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%amount%", event.value)
                .replace("%currency%", "credits")
            );
        }
        else if (event.type.equals("pixels"))
        {
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.currency.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%amount%", event.value)
                .replace("%currency%", "pixels")
            );
        }
        else if (event.type.equals("points"))
        {
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.currency.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%amount%", event.value)
                .replace("%currency%", "points")
            );
        }
        else if (event.type.equals("furni"))
        {
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.furniture.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%id%", event.value)
            );
        }
        else if (event.type.equals("respect"))
        {
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.respect.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%amount%", event.value)
            );
        }
        else if (event.type.equals("cata"))
        {
            // The cata type uses the same furniture template as furni, with the value shown as the
            // ID.
            webhook.setContent(Emulator.getTexts().getValue("superwired.webhooks.furniture.text")
                .replace("%user%", event.habbo.getHabboInfo().getUsername())
                .replace("%id%", event.value)
            );
        }

        webhook.setAvatarUrl(Emulator.getConfig().getValue("superwired.webhooks.avatar.url"));
        webhook.setUsername(Emulator.getTexts().getValue("superwired.webhooks.username"));

        // Any failure from execute is caught and logged, so a failed post never ends reward
        // handling.
        try
        {
            webhook.execute();
        }
        catch (Exception e)
        {
            LOGGER.error("Discord webhook failed", e);
        }
    }

	public static void main(String[] args) {
        // Only prints a notice, since the code runs as a plugin loaded by the emulator.
        System.out.println("Don't run this seperately");
        
	}
}
