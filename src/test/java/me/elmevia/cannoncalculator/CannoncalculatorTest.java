package me.elmevia.cannoncalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import me.elmevia.standin.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in from target/classes, with its own plugin.yml, in the stand-in server. */
class CannoncalculatorTest{
	/**
	 * JUnit injects a new empty directory for each test method, so no test sees another's config.
	 */
	@TempDir
	File server;

	private String run(String input, Set<String> permissions) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer.run(server, new File("target/classes"), permissions, new BufferedReader(new StringReader(input)), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	private String run(String input) throws Exception{
		return run(input, null);
	}

	@Test
	void enablingWritesConfigThatDisablingKeepsAndARestartReads() throws Exception{
		// Input stops before any command is run, so the file read next can only have been written
		// while the plug-in was enabled or disabled.
		run("stop\n");
		Path config = server.toPath().resolve("plugins/Cannoncalculator/config.yml");
		String written = Files.readString(config);
		assertTrue(written.contains("prefix: '&8[&cCannonCalc&8]'") && written.contains("no-perm:"), written);
		// The second run below reuses this folder, so the plug-in must read the edited prefix back
		// from disk.
		Files.writeString(config, written.replace("CannonCalc", "Edited"));
		assertTrue(run("/ccalc\n").startsWith("[Edited] Sub Commands:"));
	}

	@Test
	void bareCommandListsTheSixSubCommands() throws Exception{
		String out = run("/ccalc\n");
		for(String sub : new String[]{"hammer <X>", "power <X>", "multiply <digit1> <digit2>", "divide <digit1> <digit2>", "add <digit1> <digit2>", "subtract <digit1> <digit2>"}){
			assertTrue(out.contains("/ccalc " + sub), sub);
		}
	}

	@Test
	void hammerAndPowerEstimateTnt() throws Exception{
		assertTrue(run("/ccalc hammer 10\n").contains("You need 12.41 tnt for your hammer."));
		assertTrue(run("/CCALC power 7\n").contains("You need 32.00 tnt to shoot 7 amount of chunks."));
		assertTrue(run("/ccalc power 200000000\n").contains("You need 914285696.00 tnt"));
	}

	@Test
	void arithmeticOnTwoNumbers() throws Exception{
		String out = run("/ccalc add 2 3\n/ccalc subtract 2 5\n/ccalc multiply 2.5 4\n/ccalc divide 7 2\n");
		// Operands are echoed as doubles and results are shown with two decimals.
		assertTrue(out.contains("2.0 + 3.0 = 5.00"), out);
		assertTrue(out.contains("2.0 - 5.0 = -3.00"), out);
		assertTrue(out.contains("2.5 x 4.0 = 10.00"), out);
		assertTrue(out.contains("7.0 / 2.0 = 3.50"), out);
	}

	@Test
	void missingNumberGetsFormatHelpAndUnknownSubCommandOrWordGetsTheList() throws Exception{
		String out = run("/ccalc hammer\n");
		assertTrue(out.startsWith("[CannonCalc] Please use the correct format!\n/ccalc hammer <X>\n"), out);
		out = run("/ccalc launch\n");
		assertTrue(out.startsWith("[CannonCalc] Please type in a correct sub-command from the list:\n/ccalc hammer <X>"), out);
		String list = "[CannonCalc] Please type in a correct sub-command from the list:\nDon't forget";
		// A decimal where power expects a whole number, or a non-number operand, gets the
		// sub-command list rather than format help.
		for(String words : new String[]{"power 2.5", "add 2 x"}){
			out = run("/ccalc " + words + "\n");
			assertTrue(out.startsWith(list), out);
		}
	}

	@Test
	void mainOrWildcardPermissionLetsInAndEachSubCommandNeedsItsOwn() throws Exception{
		// assertEquals checks the whole output, so a denial must print this one line and nothing
		// else.
		assertEquals("[CannonCalc] You don't have permission to do that!\n", run("/ccalc add 2 3\n", Set.of("ccalc.main")));
		assertTrue(run("/ccalc add 2 3\n", Set.of("ccalc.main", "ccalc.add")).contains("= 5.00"));
		assertTrue(run("/ccalc add 2 3\n", Set.of("ccalc.*")).contains("= 5.00"));
	}

	@Test
	void consoleCanRunTheCommand() throws Exception{
		PrintStream stdout = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
		try{
			run("ccalc power 7\n");
		}finally{
			System.setOut(stdout);
		}
		assertTrue(console.toString(StandardCharsets.UTF_8).contains("You need 32.00 tnt"), console.toString(StandardCharsets.UTF_8));
	}
}
