/*
 * Drives the LightSensor plugin through a Server's text commands. Each test enables the plugin
 * from the test class loader and issues commands such as op, set, place, light and tick. It then
 * checks the Blockobject list serialized in lightsensor.txt, the server output in told and the log
 * lines gathered by logHandler. Setup clears plugins/LightSensor and attaches the handler before
 * enabling; teardown detaches it so a finished test's list stops collecting.
 */
package me.dorrara.lightsensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs in target/, where plugins/LightSensor is emptied before each test; the plugin is enabled by
 * the stand-in server as it enables a jar's plugin.
 */
public class LightSensorTest {
	private final ByteArrayOutputStream told = new ByteArrayOutputStream();
	private final Server server = new Server(new PrintStream(told, true));
	private final File folder = new File("plugins/LightSensor");
	private final List<String> log = new ArrayList<String>();
	private final Handler logHandler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}
		public void flush() { }
		public void close() { }
	};

	@Before
	public void enable() throws Exception {
		folder.mkdirs();
		// Calling mkdirs first keeps listFiles from returning null on the first run; emptying the
		// folder starts each test without an old lightsensor.txt or config.yml.
		for (File f : folder.listFiles()) {
			f.delete();
		}
		LightSensor.log.addHandler(logHandler);
		server.enablePlugin(getClass().getClassLoader());
	}

	@After
	public void removeHandler() {
		LightSensor.log.removeHandler(logHandler);
	}

	private void run(String... commands) throws Exception {
		for (String command : commands) {
			server.command(command);
		}
	}

	private Block block(int x, int y, int z) {
		return server.getWorld("world").getBlockAt(x, y, z);
	}

	@SuppressWarnings("unchecked")
	private List<Blockobject> stored() throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(folder, "lightsensor.txt")))) {
			return (List<Blockobject>) in.readObject();
		}
	}

	@Test
	public void enableWritesConfigAndEmptyList() throws Exception {
		assertEquals("[LightSensor] (By Sensorsmith) - v1.0 loaded.", log.get(0));
		assertTrue(new String(Files.readAllBytes(new File(folder, "config.yml").toPath())).startsWith("# ###"));
		assertTrue(stored().isEmpty());
		server.disablePlugins();
		// Truncates lightsensor.txt to zero bytes; enabling again must still leave an empty,
		// readable list.
		new FileOutputStream(new File(folder, "lightsensor.txt")).close();
		server.enablePlugin(getClass().getClassLoader());
		assertTrue(stored().isEmpty());
	}

	@Test
	public void operatorMakesSensorAtFrontOfList() throws Exception {
		// Glass (id 20) sits one block above each lever (id 69) that the operator places.
		run("op alice", "set 0 65 0 20", "set 5 65 0 20", "place alice 0 64 0 69", "place alice 5 64 0 69");
		// The sensor placed last, at x 5, is read back at index 0.
		Blockobject first = stored().get(0);
		assertEquals("world 5 65 0", first.getWorldname() + " " + first.getX() + " " + first.getY() + " " + first.getZ());
		assertEquals(2, stored().size());
		String message = "[alice] Lightsensor succesfully detected.\n";
		// One message per sensor; Player strips the colour codes before printing.
		assertEquals(message + message, told.toString());
	}

	@Test
	public void noSensorWithoutPermissionLeverOrGlass() throws Exception {
		// Each place fails one condition: bob lacks operator status, id 1 is no lever, and x 3 has
		// no glass above.
		run("set 0 65 0 20", "place bob 0 64 0 69", "op alice", "place alice 0 64 0 1", "place alice 3 64 0 69");
		assertTrue(stored().isEmpty());
		assertEquals("", told.toString());
	}

	@Test
	public void leverFollowsLightKeepingOtherBits() throws Exception {
		run("op alice", "set 0 65 0 20", "place alice 0 64 0 69");
		Block lever = block(0, 64, 0);
		// Data 13 is bit 8 plus 5; the checks below show that only bit 8 tracks the light, off at
		// level 8 and on at 9.
		lever.setData((byte) 13);
		run("tick 20");
		assertEquals(13, lever.getData());
		run("light 0 65 0 8", "tick 20");
		assertEquals(5, lever.getData());
		run("light 0 65 0 9", "tick 20");
		assertEquals(13, lever.getData());
		// Replacing the lever with id 1 resets its data to 0, and light 8 leaves it there.
		run("set 0 64 0 1", "light 0 65 0 8", "tick 20");
		assertEquals(0, lever.getData());
		run("place alice 0 64 0 69", "light 0 65 0 7", "tick 20");
		assertEquals(0, lever.getData());
	}

	@Test
	public void restartPollsStandingSensorsAndDropsGoneOnes() throws Exception {
		// The last command turns the glass at x 5 to air, so the restart drops that sensor.
		run("op alice", "set 0 65 0 20", "set 5 65 0 20", "place alice 0 64 0 69", "place alice 5 64 0 69", "set 5 65 0 0");
		server.disablePlugins();
		server.enablePlugin(getClass().getClassLoader());
		assertTrue(log.contains("[LightSensor] Cleaned up sensor blocks."));
		assertEquals(1, stored().size());
		assertEquals(0, stored().get(0).getX());
		run("light 0 65 0 12", "tick 20");
		assertEquals(8, block(0, 64, 0).getData());
	}

	@Test
	public void disableStopsPolling() throws Exception {
		run("op alice", "set 0 65 0 20", "place alice 0 64 0 69");
		server.disablePlugins();
		assertEquals("[LightSensor] (Sensorsmith) - v1.0 shutdown.", log.get(1));
		run("light 0 65 0 12", "tick 20");
		// With the plugin disabled, ticking at light 12 leaves the lever data at 0.
		assertEquals(0, block(0, 64, 0).getData());
	}

	@Test
	public void deBugWritesToLog() {
		// Called on an instance that was never enabled; its line follows the load message at index
		// 1.
		new LightSensor().deBug();
		assertEquals("This should appear in log when it would be working.", log.get(1));
	}
}
