package com.fentalia.like.testing;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts and stops the stand-in web host (stubs/webhost, webhost.WebHostServer) in its own JVM,
 * for tests: call start() in @BeforeClass and stop() in @AfterClass. It uses the paths surefire's
 * argLine gives (webhost.classes, webhost.home) and writes its output to webhost.home/server.log.
 */
public final class WebHost {
    private static Process process;

    private WebHost() {
    }

    /** serverProperties are name=value pairs for the server's JVM, e.g. "webhost.store.version=2.0". */
    public static synchronized void start(String... serverProperties) throws IOException, InterruptedException {
        if (process != null && process.isAlive()) {
            return;
        }
        String home = System.getProperty("webhost.home", "target/webhost");
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Dwebhost.exitOnEof=true");
        for (String property : serverProperties) {
            command.add("-D" + property);
        }
        command.add("-cp");
        command.add(System.getProperty("webhost.classes", "target/classes"));
        command.add("webhost.WebHostServer");
        command.add(home + File.separator + "server.p12");
        File log = new File(home, "server.log");
        long logStart = log.length();
        process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();

        // Ready once this server (not one left over on the port) says it listens and a connection
        // goes through.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            if (!process.isAlive()) {
                throw new IllegalStateException("web host exited with " + process.exitValue() + "; see " + log);
            }
            byte[] output = Files.readAllBytes(log.toPath());
            try (Socket socket = new Socket()) {
                if (!new String(output, (int) logStart, (int) (output.length - logStart), StandardCharsets.UTF_8).contains("webhost: listening")) {
                    throw new IOException("not listening yet");
                }
                socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    stop();
                    throw new IllegalStateException("web host did not start; see " + log, e);
                }
                Thread.sleep(100);
            }
        }
    }

    public static synchronized void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor(10, TimeUnit.SECONDS);
            process = null;
        }
    }
}
