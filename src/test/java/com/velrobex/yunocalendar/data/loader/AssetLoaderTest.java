/*
 * Reads the year asset "26" as raw bytes, decodes it to a string through AssetLoader's Rx steps,
 * and checks that the result is a JSON object for year 2026.
 */
package com.velrobex.yunocalendar.data.loader;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {

    @Test
    public void readsAndUnzipsTheShippedYearAsset() {
        String json = AssetLoader.readAssetBytes(RuntimeEnvironment.getApplication(), "26")
                .flatMap(AssetLoader::bytesToString)
                .blockingFirst();

        assertTrue(json.startsWith("{"));
        assertTrue(json.contains("\"year\":2026"));
    }
}
