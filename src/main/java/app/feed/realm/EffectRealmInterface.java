/*
 * Declares get and set pairs for a stored effect record: String fields for identity, display,
 * location and type, several boolean flags, and two int values for ordering and default strength.
 */
package app.feed.realm;

public interface EffectRealmInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$codeName();

    void realmSet$codeName(String codeName);

    String realmGet$remark();

    void realmSet$remark(String remark);

    String realmGet$iconUrl();

    void realmSet$iconUrl(String iconUrl);

    String realmGet$usageType();

    void realmSet$usageType(String usageType);

    String realmGet$uri();

    void realmSet$uri(String uri);

    String realmGet$path();

    void realmSet$path(String path);

    String realmGet$type();

    void realmSet$type(String type);

    String realmGet$downloadUrl();

    void realmSet$downloadUrl(String downloadUrl);

    /**
     * The boolean and int accessors use primitives, so unlike the String fields above they cannot
     * carry null and always return a value.
     */
    boolean realmGet$overrideThumbnail();

    void realmSet$overrideThumbnail(boolean overrideThumbnail);

    boolean realmGet$builtin();

    void realmSet$builtin(boolean builtin);

    boolean realmGet$migratedFromLegacyShader();

    void realmSet$migratedFromLegacyShader(boolean migratedFromLegacyShader);

    boolean realmGet$favorite();

    void realmSet$favorite(boolean favorite);

    boolean realmGet$visible();

    void realmSet$visible(boolean visible);

    /**
     * No range is enforced at this level for sortIndex or defaultStrength; the interface declares
     * only their types.
     */
    int realmGet$sortIndex();

    void realmSet$sortIndex(int sortIndex);

    int realmGet$defaultStrength();

    void realmSet$defaultStrength(int defaultStrength);
}
