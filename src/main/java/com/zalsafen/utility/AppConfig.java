/*
 * Loads key-value settings once from a properties resource at the classpath root and serves
 * lookups by key, with product_code as a shortcut.
 */
package com.zalsafen.utility;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取SDK的配置文件 zalsafen_config.properties（在类路径上）
 */
public class AppConfig {

    private static final String TAG = "zalsafen.config";

    private static final String CONFIG_FILE = "/zalsafen_config.properties";

    private final Properties properties = new Properties();

    public static AppConfig getInstance() {
        return AppConfigHolder.appConfig;
    }

    /**
     * The file is read only when getInstance first loads this holder, and never again.
     */
    private static class AppConfigHolder {
        private static AppConfig appConfig = new AppConfig();
    }

    private AppConfig() {
        // If the resource is missing, getResourceAsStream returns null and load throws. The error
        // is logged, and the properties stay empty, so every lookup returns null.
        try (InputStream in = AppConfig.class.getResourceAsStream(CONFIG_FILE)) {
            properties.load(in);
        } catch (Exception e) {
            Log.e(TAG, "read " + CONFIG_FILE + " failed: " + e.getMessage());
        }
    }

    public String getConfigValue(String key) {
        // Returns null for any key the file does not define.
        return properties.getProperty(key);
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
