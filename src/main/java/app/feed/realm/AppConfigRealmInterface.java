/*
 * Declares a get and set pair for each field of a stored app configuration record: an int id plus
 * eight config objects, one per area such as client, feature, editor, settings and share rules.
 * Every getter returns the type its setter takes, so callers read and write each field through the
 * same named pair.
 */
package app.feed.realm;

import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig;
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.EditorConfig;
import com.by.butter.camera.entity.config.app.FeatureConfig;
import com.by.butter.camera.entity.config.app.SettingsConfig;
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig;

public interface AppConfigRealmInterface {
    int realmGet$id();

    void realmSet$id(int id);

    ClientConfig realmGet$clientConfig();

    void realmSet$clientConfig(ClientConfig clientConfig);

    FeatureConfig realmGet$featureConfig();

    void realmSet$featureConfig(FeatureConfig featureConfig);

    /**
     * Splash and album campaign schemas share the CampaignSchemasConfig type but are declared as
     * two separate accessor pairs, read and written independently.
     */
    CampaignSchemasConfig realmGet$splashCampaignSchemas();

    void realmSet$splashCampaignSchemas(CampaignSchemasConfig splashCampaignSchemas);

    CampaignSchemasConfig realmGet$albumCampaignSchemas();

    void realmSet$albumCampaignSchemas(CampaignSchemasConfig albumCampaignSchemas);

    EditorConfig realmGet$editorConfig();

    void realmSet$editorConfig(EditorConfig editorConfig);

    SettingsConfig realmGet$settingsConfig();

    void realmSet$settingsConfig(SettingsConfig settingsConfig);

    ShareForbiddenConfig realmGet$shareForbiddenConfig();

    void realmSet$shareForbiddenConfig(ShareForbiddenConfig shareForbiddenConfig);

    AlbumSecondaryCampaignConfig realmGet$albumSecondaryCampaignConfig();

    void realmSet$albumSecondaryCampaignConfig(AlbumSecondaryCampaignConfig albumSecondaryCampaignConfig);
}
