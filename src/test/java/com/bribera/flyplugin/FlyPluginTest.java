/*
 * Checks /fly end to end: each call enables a new plug-in, runs the command as the given sender
 * and returns everything printed to standard output, where players echo each received message
 * after their name. The config file is deleted before each test, so every test starts from the
 * packaged defaults.
 */
package com.bribera.flyplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class FlyPluginTest {

    private static final Path CONFIG = Path.of("plugins/FlyPlugin/config.yml");
    /**
     * JUnit builds a new instance per test, so these fields re-join fresh players, replacing the
     * map entries and starting with flight off.
     */
    private final Player ann = StandInServer.join("ann=flyplugin.fly.self,flyplugin.fly.others");
    private final Player bob = StandInServer.join("bob=");
    private final Player cat = StandInServer.join("cat=*");

    @Before
    public void deleteConfig() throws Exception {
        // Without this, the config edited by the restart test would carry over into later tests.
        Files.deleteIfExists(CONFIG);
    }

    // Runs /fly in a newly enabled plug-in; returns what was shown.
    private String fly(CommandSender sender, String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            // A new plug-in per call means getConfig rereads config.yml, as after a server
            // restart.
            StandInServer.load().getCommand("fly").execute(sender, "fly", args);
        } finally {
            // Restored in finally so a command that throws does not leave later output captured.
            System.setOut(out);
        }
        return shown.toString();
    }

    @Test
    public void loadWritesTheConfigAndRegistersFly() throws Exception {
        assertEquals("[ann] §aFlight on.\n", fly(ann));
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(CONFIG));
    }

    @Test
    public void flyTogglesTheSender() throws Exception {
        fly(cat);
        assertEquals("[cat] §cFlight off.\n", fly(cat));
        assertEquals("[bob] §cNo permission.\n", fly(bob));
    }

    @Test
    public void flyNameTogglesThatPlayer() throws Exception {
        assertEquals("[bob] §aFlight on.\n[ann] §6You have gave flight to bob\n", fly(ann, "bob"));
        assertEquals("[bob] §cFlight off.\n[cat] §6You have took flight away from bob\n", fly(cat, "bob"));
        assertEquals("[ann] §cPlayer offline.\n", fly(ann, "nobody"));
        assertEquals("[bob] §cNo permission.\n", fly(bob, "ann"));
    }

    @Test
    public void flyTwoNamesTogglesBoth() throws Exception {
        fly(ann, "bob", "cat");
        assertTrue(bob.getAllowFlight() && cat.getAllowFlight());
        // An offline first name stops the command before bob is touched, so bob still flies and
        // the next call turns him off.
        assertEquals("[ann] §cPlayer offline.\n", fly(ann, "nobody", "bob"));
        assertEquals("[bob] §cFlight off.\n[ann] §6You have took flight away from bob\n"
                + "[ann] §cSecond player offline.\n", fly(ann, "bob", "nobody"));
        fly(ann, "cat", "cat");
        assertTrue(cat.getAllowFlight());
    }

    @Test
    public void flyThreeNamesChangesNobody() throws Exception {
        assertEquals("[cat] §cName at most 2 players.\n", fly(cat, "ann", "bob", "cat"));
    }

    @Test
    public void flyFromTheConsolePrintsTheMessage() throws Exception {
        // This sender ignores sendMessage, so the expected text must reach standard output some
        // other way.
        assertEquals("Players only.\n", fly(message -> { }, "ann"));
    }

    @Test
    public void editedMessagesShowAfterARestart() throws Exception {
        // Enabling once writes config.yml and its folder, so the overwrite below has a place to
        // go.
        fly(bob);
        Files.writeString(CONFIG, "no-permission: '&bNo'\n");
        assertEquals("[bob] §bNo\n", fly(bob));
    }
}
