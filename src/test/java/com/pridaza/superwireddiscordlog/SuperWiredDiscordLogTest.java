/*
 * Drives the plugin through the stub emulator against a local HTTP server on port 18089 that
 * prints every body it receives, so tests assert on captured stdout. The server starts once per
 * class; before each test stdout is recaptured and the emulator's static listeners, texts, config
 * and ready flag are reset so nothing leaks between tests.
 */
package com.pridaza.superwireddiscordlog;

import static org.junit.Assert.*;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserWiredRewardReceived;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import discord.DiscordStub;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SuperWiredDiscordLogTest {

    private static final String URL = "http://localhost:18089/";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeClass
    public static void startDiscord() throws Exception
    {
        DiscordStub.main(new String[] { "18089" });
    }

    @Before
    public void resetEmulator()
    {
        System.setOut(new PrintStream(this.out, true));
        Emulator.isReady = false;
        Emulator.getPluginManager().clear();
        Emulator.getTexts().clear();
        Emulator.getConfig().put("superwired.webhooks.url", URL);
    }

    @Test
    public void emulatorLoadsPluginPostsEachRewardAndStopsIt() throws Exception
    {
        // Each line reads "user type value", with a lone double quote as the user, which is why
        // every expected content begins with one. The last line, a badge with no value, must post
        // nothing, since exactly nine lines are expected: start, seven bodies in input order,
        // stop.
        System.setIn(new ByteArrayInputStream(("\" badge ABC\n\" credits 5\n\" pixels 6\n\" points 7\n"
            + "\" furni 1\n\" cata 2\n\" respect 3\nerin badge\n").getBytes()));
        Emulator.main(new String[] { "superwired.webhooks.url=" + URL });
        String[] lines = this.out.toString().split("\n");
        String[] texts = { "the ABC badge", "5 credits", "6 pixels", "7 points", "a furniture (ID: 1)",
            "a furniture (ID: 2)", "3 respect" };
        assertEquals(9, lines.length);
        assertEquals("[SuperWiredDiscordLog] Started Super Wired Discord Log Plugin!", lines[0]);
        for (int i = 0; i < texts.length; i++)
        {
            JSONObject body = new JSONObject(lines[i + 1]);
            assertEquals("\" has received " + texts[i] + "!", body.get("content"));
            assertEquals("Webhooks!", body.get("username"));
            assertEquals("https://i.imgur.com/CAyNHrq.jpg", body.get("avatar_url"));
        }
        assertEquals("[SuperWiredDiscordLog] Stopped Super Wired Discord Log Plugin!", lines[8]);
    }

    @Test
    public void postsNothingWithoutUserAndDropsRefusals() throws Exception
    {
        new SuperWiredDiscordLog().onEnable();
        // Discards onEnable's start line so only event output is measured.
        this.out.reset();
        // A reward with no user must post nothing at all.
        Emulator.getPluginManager().fireEvent(new UserWiredRewardReceived(null, "badge", "ABC"));
        assertEquals(0, this.out.size());
        Emulator.getPluginManager().fireEvent(new UserWiredRewardReceived(new Habbo("alice"), "hat", "5"));
        // The unknown type still reaches the server, which prints a body without content and
        // answers 400; fireEvent not throwing shows the plugin swallows that refusal.
        assertFalse(new JSONObject(this.out.toString()).has("content"));
        // With nothing set the body is {}, which the server refuses, surfacing here as
        // IOException.
        assertThrows(IOException.class, () -> new DiscordWebhook(URL).execute());
    }

    @Test
    public void registersDefaultsOnceTheEmulatorIsReady() throws Exception
    {
        new SuperWiredDiscordLog().onEnable();
        // While isReady is false, onEnable registers no texts; they arrive with
        // EmulatorLoadedEvent.
        assertTrue(Emulator.getTexts().isEmpty());
        Emulator.getPluginManager().fireEvent(new EmulatorLoadedEvent());
        assertEquals(5, Emulator.getTexts().size());
        Emulator.getTexts().clear();
        Emulator.isReady = true;
        // With isReady already true, a fresh instance registers the five texts at once instead of
        // waiting for the event.
        new SuperWiredDiscordLog().onEnable();
        assertEquals(5, Emulator.getTexts().size());
    }

    @Test
    public void grantsNoPermission()
    {
        assertFalse(new SuperWiredDiscordLog().hasPermission(new Habbo("alice"), "key"));
    }

    @Test
    public void mainPrintsItsWarning()
    {
        SuperWiredDiscordLog.main(new String[0]);
        assertEquals("Don't run this seperately", this.out.toString().trim());
    }
}
