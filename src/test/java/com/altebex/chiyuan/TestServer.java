package com.altebex.chiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in as the README does, and waits on the app's background requests. */
class TestServer {

    static final String URL = "http://localhost:18080/";
    static Process process;
    static final List<String> console = new CopyOnWriteArrayList<>();

    static void start() throws Exception {
        if (process != null && process.isAlive()) {
            return;
        }
        process = new ProcessBuilder("java", "stubs/backend/Backend.java").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> out.lines().forEach(console::add));
        reader.setDaemon(true);
        reader.start();
        waitFor(() -> {
            try (Socket s = new Socket("localhost", 18080)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    static void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    /** The SMS code that the server printed for the mobile, as a person reads it off its console. */
    static String code(String mobile) {
        String prefix = "SMS code for " + mobile + ": ";
        waitFor(() -> console.stream().anyMatch(l -> l.startsWith(prefix)));
        String line = null;
        for (String l : console) {
            line = l.startsWith(prefix) ? l : line;
        }
        return line.substring(prefix.length());
    }

    static void get(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(URL + path).openConnection();
        assertEquals(200, conn.getResponseCode());
        conn.disconnect();
    }

    /** Runs the main looper until the condition holds, as the app's handlers get their replies. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next toast's text, waiting for a request's reply when there is one. */
    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as the user does. */
    static void login(String mobile, String password) {
        EnterActivity enter = Robolectric.setupActivity(EnterActivity.class);
        enter.user.setText(mobile);
        enter.passwd.setText(password);
        click(enter.btnLoginLogin);
        assertTrue(toast().equals("成功登入"));
    }

    /** The screen that the given one started last, brought up with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
