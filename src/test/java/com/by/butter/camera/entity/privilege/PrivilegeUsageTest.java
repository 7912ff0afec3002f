/*
 * Builds Feature objects from JSON with the app's default Gson and checks how the usageType string
 * decides access: only the exact lower-case value "unlimited" grants it.
 */
package com.by.butter.camera.entity.privilege;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.gson.GsonProvider;

import com.google.gson.Gson;

import org.junit.Test;

public class PrivilegeUsageTest {

    private final Gson gson = GsonProvider.buildDefault();

    /**
     * With a null argument, usageType is left out of the JSON entirely, so the field is absent
     * rather than set to a text value.
     */
    private Feature feature(String usageType) {
        String json = usageType == null
                ? "{\"id\":\"38\",\"uri\":\"butter://shop/feature?id=38\"}"
                : "{\"id\":\"38\",\"uri\":\"butter://shop/feature?id=38\",\"usageType\":\"" + usageType + "\"}";
        return gson.fromJson(json, Feature.class);
    }

    /** Only an unlimited grant opens a paid privilege; trial, view and anything unknown keep it shut. */
    @Test
    public void onlyUnlimitedUsageGrantsAccess() {
        Feature owned = feature("unlimited");
        assertTrue(owned.isAccessible());
        assertFalse(owned.isPromotion());
        assertFalse(owned.isTrial());

        Feature trial = feature("trial");
        assertFalse(trial.isAccessible());
        assertTrue(trial.isTrial());

        Feature offered = feature("view");
        assertFalse(offered.isAccessible());
        assertTrue(offered.isPromotion());

        assertFalse(feature("unknown").isAccessible());
        // Case matters here: "Unlimited" with a capital U does not grant access.
        assertFalse(feature("Unlimited").isAccessible());
        // A missing usageType also keeps the feature closed.
        assertFalse(feature(null).isAccessible());
    }
}
