/*
 * Starts a server with System.err captured to find the load message, then drives
 * AlvitiaConfig.load through a partial file, an empty file and malformed JSON. A partial file is
 * filled out and written back with an entry for every public field of AlvitiaConfig, keeping the
 * value given. An empty or broken file falls back to a witherAmplifier of 1, and the broken file
 * stays on disk unchanged.
 */
package net.alvitia;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void startLogsAndWritesDefaultsThenReadsChangesBack() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // The finally block puts System.err back even if start throws, so later output is not
            // caught in the buffer.
            Host.start("config");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Alvitia loaded: Aman is alvitia:aman"), log.toString());
        Path file = FabricLoader.getInstance().getConfigDir().resolve("alvitia_aman.json");
        var json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(AlvitiaConfig.class.getFields().length, json.size());
        assertEquals(4_000_000L, json.get("warperEnergyCost").getAsLong());

        Files.writeString(file, "{\"witherAmplifier\": 3}");
        assertEquals(3, AlvitiaConfig.load().witherAmplifier);
        var rewritten = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(3, rewritten.get("witherAmplifier").getAsInt());
        assertTrue(rewritten.get("giants").getAsBoolean());

        Files.writeString(file, "");
        assertEquals(1, AlvitiaConfig.load().witherAmplifier);

        Files.writeString(file, "{ not json");
        assertEquals(1, AlvitiaConfig.load().witherAmplifier);
        assertEquals("{ not json", Files.readString(file));
    }
}
