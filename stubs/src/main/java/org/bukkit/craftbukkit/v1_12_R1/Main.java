// Stand-in for the server's start: loads plugins/*.jar from the working folder, ticks 20 times a
// second and reads console commands from standard input (stop, join NAME, quit NAME, as NAME COMMAND...).
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.entity.Player;

public class Main {

    public static void main(String[] args) throws Exception {
        // This start ignores args and uses the working folder, while the real server reads its
        // folders and settings from command-line options.
        File root = new File(".").getCanonicalFile();
        File[] jars = new File(root, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<File> plugins = new ArrayList<>(Arrays.asList(jars == null ? new File[0] : jars));
        plugins.sort(null);
        CraftServer server = CraftServer.start(root, plugins);

        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // Standard input closed.
            }
            lines.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();

        // Every command runs on this, the main thread, between ticks.
        long next = System.currentTimeMillis();
        while (true) {
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.equals("stop")) {
                    server.stop();
                    System.exit(0);
                }
                String[] words = line.split(" +", 3);
                if (words[0].equals("join") && words.length > 1) {
                    server.join(words[1]);
                } else if (words[0].equals("quit") && words.length > 1) {
                    server.quit(words[1]);
                } else if (words[0].equals("as") && words.length > 2) {
                    Player player = server.getPlayer(words[1]);
                    if (player == null) {
                        server.getConsoleSender().sendMessage("No player " + words[1] + " is online.");
                    } else {
                        server.dispatchCommand(player, words[2]);
                    }
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            }
            next += 50;
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
