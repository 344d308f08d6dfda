/*
 * Drives the plug-in end to end through the Server class under stubs, started on a temporary
 * folder with or without Vault and PlaceholderAPI. Each test writes config.yml and db.yml as
 * needed, joins players with a primary group and permissions, runs /salary through "as" console
 * lines, and checks balances, recorded messages, unhandled console commands and db.yml. The VIP
 * cooldown of 200000 s is 2 d 7 h 33 m 20 s (172800 + 25200 + 1980 + 20), which is where the
 * expected "2 d 7 h 33 m" and "7h" come from.
 */
package ua.galneza.simplesalary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs, run through the stand-in server as it loads the plug-in.
 */
public class SalaryTest {
    /**
     * The compiled classes folder, which Server.load reads as a jar, since it holds plugin.yml and
     * the main class.
     */
    private static final File PLUGIN = new File("target/classes");
    private static final String CONFIG = """
            MESSAGES:
              SUCCESS: '&aPaid %salary to %player, next in %netsalary_cooldown_hours%h'
              NOT_CONFIGURED: '&cNo salary for your group'
            PlaceholderAPI: {AVAILABLE: 'yes', NOT_AVAILABLE: 'no'}
            GROUPS:
              default: {salary: 100, cooldown: 60, commands: [], message: 'wait', title: '', subtitle: ''}
              VIP:
                salary: 500
                cooldown: 200000
                commands: ['say &e%player got %salary']
                message: '%days d %hours h %minutes m %seconds s'
                title: '&6Salary %player'
                subtitle: '+%salary %player'
            """;
    /**
     * The six placeholders that the tests read; other has no answer, so once a payout exists it is
     * left as written.
     */
    private static final String PLACEHOLDERS = "%netsalary_cooldown_days% %netsalary_cooldown_hours% "
            + "%netsalary_cooldown_min% %netsalary_cooldown_sec% %netsalary_available% %netsalary_other%";

    /**
     * Created under target and deleted after each test, so no db.yml or config.yml carries over
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder(new File("target"));
    private Server server;

    private File dataFile(String name) {
        return new File(folder.getRoot(), "plugins/NetSimpleSalary/" + name);
    }

    /** Starts a server with Vault, and PlaceholderAPI if asked; config and db, when given, are written first. */
    private JavaPlugin start(boolean placeholderApi, String config, String db) throws Exception {
        // The data folder is made first so config.yml and db.yml can be in place before the
        // plug-in loads; a null config leaves the plug-in to write its default.
        dataFile("").mkdirs();
        if (config != null) {
            Files.writeString(dataFile("config.yml").toPath(), config);
        }
        if (db != null) {
            Files.writeString(dataFile("db.yml").toPath(), db);
        }
        // Each new Server becomes the one the static Bukkit calls reach, so a second start
        // replaces the first.
        server = new Server(folder.getRoot(), true, placeholderApi);
        return server.load(PLUGIN);
    }

    /**
     * Returns the running balance, not this one payout: a refused second call leaves it unchanged,
     * as in cooldownRefusesUntilItHasPassed.
     */
    private double salaryOf(String name) {
        server.console("as " + name + " salary");
        return server.economy.getBalance(name);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startUpWritesTheDefaultConfigAndBindsSalary() throws Exception {
        assertTrue(start(true, null, null).isEnabled());
        assertTrue(dataFile("config.yml").exists());
        Player ann = server.join("Ann", "default");
        // Ann has no recorded payout yet, so the placeholder gives N/A.
        assertEquals("N/A", PlaceholderAPI.setPlaceholders(ann, "%netsalary_available%"));
        assertEquals(100, salaryOf("Ann"), 0);
        // A console /salary is refused with a message, not a payout.
        server.console("salary");
        assertEquals(List.of("Only Player use!"), server.consoleMessages);
    }

    @Test
    public void startUpWithoutVaultOrItsProvidersLogsTheErrorAndDisables() throws Exception {
        // Without Vault the plug-in disables itself; PluginCommand.execute then returns false, so
        // the later /salary lands in unhandledCommands.
        server = new Server(folder.getRoot(), false, true);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        server.getLogger().addHandler(handler);
        assertFalse(server.load(PLUGIN).isEnabled());
        handler.flush();
        assertTrue(log.toString().contains("Failed to load economy manager module"));
        server.join("Ann", "vip");
        server.console("as Ann salary");
        assertEquals(List.of("salary"), server.unhandledCommands);

        // Vault and an economy, but no Permission provider, so loading now fails at the permission
        // step.
        server = new Server(folder.getRoot(), false, true);
        server.getPluginManager().addPlugin("Vault", () -> true);
        server.getServicesManager().register(Economy.class, server.economy);
        assertFalse(server.load(PLUGIN).isEnabled());
        handler.flush();
        assertTrue(log.toString().contains("Failed to load permission manager module"));
    }

    @Test
    public void salaryPaysRunsTheCommandsAndSendsTheTitle() throws Exception {
        start(true, CONFIG, null);
        Player ann = server.join("Ann", "vip");
        assertEquals(500, salaryOf("Ann"), 0);
        // "say" has no plug-in command, so the group command dispatched as console is recorded
        // here with &e turned into §e and %player and %salary filled.
        assertEquals(List.of("say \u00a7eAnn got 500"), server.unhandledCommands);
        // The subtitle keeps %player because Utils.salary fills only %salary there.
        assertEquals(List.of("\u00a7aPaid 500 to Ann, next in 7h", "[title] \u00a76Salary Ann", "[subtitle] +500 %player"),
                ann.received);
    }

    @Test
    public void withoutPlaceholderApiMessagesKeepTheirPlaceholders() throws Exception {
        start(false, CONFIG, null);
        Player ann = server.join("Ann", "vip");
        salaryOf("Ann");
        // Without the hook, %n in %netsalary is turned into a newline, so only the tail
        // "etsalary_..." survives unchanged.
        assertTrue(ann.received.get(0).endsWith("etsalary_cooldown_hours%h"));
    }

    @Test
    public void cooldownRefusesUntilItHasPassed() throws Exception {
        // Bob's payout is 60 s old and the default cooldown is 60 s; an elapsed time equal to the
        // cooldown counts as finished, so Bob is paid.
        start(true, CONFIG, "PLAYERS:\n  bob: " + (System.currentTimeMillis() - 60_000) + "\n");
        Player ann = server.join("Ann", "vip");
        server.join("Bob", "default");
        salaryOf("Ann");
        assertEquals(500, salaryOf("Ann"), 0);
        // Index 3 is the cooldown message after success, title and subtitle; the seconds are 20 or
        // 19 depending on how many milliseconds have passed.
        assertTrue(ann.received.get(3), ann.received.get(3).matches("2 d 7 h 33 m (19|20) s"));
        assertEquals(100, salaryOf("Bob"), 0);
    }

    @Test
    public void permissionGroupWinsOverThePrimaryGroup() throws Exception {
        start(true, CONFIG, null);
        server.join("Ann", "default", "netsalary.group.VIP");
        // netsalary.group.none names no group, so the lowercased primary group "default" is used
        // and pays 100.
        server.join("Bob", "Default", "netsalary.group.none");
        Player cid = server.join("Cid", "admin");
        assertEquals(500, salaryOf("Ann"), 0);
        assertEquals(100, salaryOf("Bob"), 0);
        assertEquals(0, salaryOf("Cid"), 0);
        assertEquals(List.of("\u00a7cNo salary for your group"), cid.received);
    }

    @Test
    public void placeholdersShowTheCooldownLeft() throws Exception {
        start(true, CONFIG, "PLAYERS:\n  bob: " + (System.currentTimeMillis() - 120_000) + "\n");
        Player ann = server.join("Ann", "vip");
        Player bob = server.join("Bob", "default");
        // Cid is paid through the VIP permission, yet the test expects N/A for him from the
        // placeholders.
        Player cid = server.join("Cid", "admin", "netsalary.group.vip");
        assertEquals("N/A N/A N/A N/A N/A N/A", PlaceholderAPI.setPlaceholders(ann, PLACEHOLDERS));
        salaryOf("Ann");
        salaryOf("Cid");
        String left = PlaceholderAPI.setPlaceholders(ann, PLACEHOLDERS);
        assertTrue(left, left.matches("2 7 33 (19|20) no %netsalary_other%"));
        // Bob's 120 s old payout is past the 60 s cooldown: zeros and yes.
        assertEquals("0 0 0 0 yes %netsalary_other%", PlaceholderAPI.setPlaceholders(bob, PLACEHOLDERS));
        assertEquals("N/A", PlaceholderAPI.setPlaceholders(cid, "%netsalary_available%"));
        assertEquals("", PlaceholderAPI.setPlaceholders(null, "%netsalary_available%"));
    }

    @Test
    public void payoutTimesAreSavedOnDisableAndReadAtStart() throws Exception {
        start(true, CONFIG, null);
        server.join("Ann", "vip");
        salaryOf("Ann");
        server.stop();
        assertTrue(Files.readString(dataFile("db.yml").toPath()).contains("PLAYERS:\n  ann: "));
        // No config is written here, so the first run's config.yml with the VIP group stays in
        // use.
        start(true, null, null);
        Player ann = server.join("Ann", "vip");
        // A new server starts with an empty economy, so 0 shows the payout was refused by the
        // saved time.
        assertEquals(0, salaryOf("Ann"), 0);
        assertTrue(ann.received.get(0).startsWith("2 d 7 h 33 m "));
    }

    @Test
    public void payoutTimesAreSavedEveryFiveSeconds() throws Exception {
        start(true, CONFIG, null);
        server.join("Ann", "vip");
        salaryOf("Ann");
        // Waits longer than the five-second save period without stopping the server.
        Thread.sleep(6000);
        assertTrue(Files.readString(dataFile("db.yml").toPath()).contains("PLAYERS:\n  ann: "));
    }
}
