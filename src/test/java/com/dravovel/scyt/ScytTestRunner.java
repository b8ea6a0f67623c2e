package com.dravovel.scyt;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs scyt as the program of its own manifest (src/scyt/AndroidManifest.xml, its resources
 * target/scyt-res.apk): its package and its Application, as an installed scyt would have.
 */
public class ScytTestRunner extends RobolectricTestRunner {

    public ScytTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = ScytTestRunner.class.getResourceAsStream("/com/android/tools/scyt_test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
