/*
 * Checks ApkDownloader and UpdateHandler on Robolectric: a download served by a local HttpServer,
 * a download from a closed port, and two version messages. The shared listener appends one entry
 * per callback to calls, and onProgress adds nothing, so the lists don't depend on how many
 * progress steps occur. Download results come back through the handler, so those tests poll with
 * ExampleGame.waitFor before asserting.
 */
package com.zalsafen.update;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.zalsafen.entity.VersionInfo;
import com.zalsafen.example.ExampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh handler and an empty
     * list.
     */
    private final UpdateHandler handler = new UpdateHandler(new UpdateListener() {
        public void onStart() {
            calls.add("start");
        }

        // All five fields go into one string, so a single compare checks the whole parse.
        public void onVersionInfo(VersionInfo info) {
            calls.add(info.getVersionCode() + " " + info.getVersionName() + " " + info.getVersionUrl()
                    + " " + info.getUpdateTime() + " " + info.isMustUpdate());
        }

        public void onProgress() {
        }

        public void onError() {
            calls.add("error");
        }

        public void onCancel() {
            calls.add("cancel");
        }

        public void onFinish() {
            calls.add("finish");
        }
    });
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void downloadsIntoTheSaveFolder() throws Exception {
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the URL; backlog 0 uses
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // The exact length is sent, so the body holds just these 17 bytes.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            ApkDownloader downloader = new ApkDownloader(activity, handler);
            downloader.download("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", "game.apk");
            ExampleGame.waitFor(() -> calls.contains("finish"));
            // No error or cancel may come before finish.
            assertEquals(Arrays.asList("start", "finish"), calls);
            // The save folder must hold only the one file, named by download's second argument.
            assertEquals(Arrays.asList("game.apk"), Arrays.asList(new File(downloader.getSaveDir()).list()));
            assertEquals("not really an apk", new String(Files.readAllBytes(new File(downloader.getSaveDir(), "game.apk").toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableUrlGivesError() throws Exception {
        // Nothing is expected to listen on local port 1, so the connection fails and only error is
        // reported.
        new ApkDownloader(activity, handler).download("http://127.0.0.1:1/game.apk", "game.apk");
        ExampleGame.waitFor(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("error"), calls);
    }

    @Test
    public void versionInfoIsParsed() {
        // "1" must become mustUpdate true and "0" false, while versionCode "3" becomes 3.
        for (String isMust : new String[] {"1", "0"}) {
            Message message = handler.obtainMessage(UpdateHandler.MSG_VERSION_INFO);
            Bundle data = new Bundle();
            data.putString("versionCode", "3");
            data.putString("versionName", "1.3");
            data.putString("versionUrl", "http://127.0.0.1/v3.apk");
            data.putString("updateTime", "2026-12-11");
            data.putString("isMust", isMust);
            message.setData(data);
            // Both messages are queued first, then handled in send order by the single idle below.
            message.sendToTarget();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("3 1.3 http://127.0.0.1/v3.apk 2026-12-11 true",
                "3 1.3 http://127.0.0.1/v3.apk 2026-12-11 false"), calls);
    }
}
