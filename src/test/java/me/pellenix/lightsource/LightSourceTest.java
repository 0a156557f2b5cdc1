package me.pellenix.lightsource;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LightSourceTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		LightSourceListener.disabled.clear();
		LightSourceListener.last_light_location.clear();
		// Chat prints here with colour codes stripped, so the tests search plain text.
		System.setOut(new PrintStream(out, true));
		server = new Server(getClass().getClassLoader());
		run("join Ann lightsource.light lightsource.toggle", "give Ann 0 TORCH", "give Ann 1 STONE");
	}

	void run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
	}

	void assertLights(String lights) {
		assertEquals(lights, server.world.lights.toString());
	}

	@Test
	void lightFollowsMovingPlayer() throws Exception {
		// The listener sees each move before the position changes, so the second move lights 5 64
		// 0, not 9 64 0.
		run("move Ann 5 64 0", "move Ann 9 64 0");
		assertLights("{5 64 0=14}");
	}

	@Test
	void slotChangeLightsListedItemOnly() throws Exception {
		run("slot Ann 0");
		assertLights("{0 64 0=14}");
		run("slot Ann 1");
		assertLights("{}");
		run("slot Ann 0", "slot Ann 2");
		assertLights("{}");
	}

	@Test
	void quitRemovesLightAndEntry() throws Exception {
		run("slot Ann 0", "quit Ann");
		assertLights("{}");
		assertTrue(LightSourceListener.last_light_location.isEmpty());
	}

	@Test
	void toggleSwitchesLightOffAndOn() throws Exception {
		run("Ann /lsrc toggle", "Ann /lsrc toggle", "slot Ann 0", "Ann /lsrc toggle");
		assertLights("{}");
		run("move Ann 5 64 0", "slot Ann 0");
		assertLights("{}");
		run("Ann /lsrc toggle");
		// Toggling on lights the current spot at once, with no move or slot event in between.
		assertLights("{5 64 0=14}");
		run("slot Ann 1");
		assertLights("{}");
	}

	@Test
	void creditsHintToggleOnlyWithPermission() throws Exception {
		run("join Bob", "Bob /lightsource", "Ann /lsrc");
		assertTrue(out.toString().contains("Bob: [LightSource] : Credits"));
		assertFalse(out.toString().contains("Bob: [LightSource] : /"));
		assertTrue(out.toString().contains("Ann: [LightSource] : /lsrc toggle"));
		// This is the usage from plugin.yml with <command> replaced by lsrc, printed only when
		// onCommand returns false.
		assertTrue(out.toString().contains("Ann: /lsrc [toggle]"));
	}

	@Test
	void permissionsAndConsoleRefused() throws Exception {
		run("join Bob", "give Bob 0 TORCH", "move Bob 5 64 0", "slot Bob 0", "Bob /lsrc toggle", "console /lsrc toggle");
		assertLights("{}");
		assertTrue(out.toString().contains("Bob: [LightSource] : You don't have permissions"));
		assertTrue(out.toString().contains("console: [LightSource] : Sorry"));
	}
}
