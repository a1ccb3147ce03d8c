/*
 * Contract for listing, reading, setting and removing a player's keyed string values per
 * ValueType, with an optional expire time on set.
 */
package net.belrator.eternal.cargo.manager;

import java.util.Set;
import java.util.UUID;

import net.belrator.eternal.cargo.value.ValueType;

public interface IValuesManager {

    Set<String> getUserKeys(UUID playerUUID, ValueType type);

    String getUserValue(UUID playerUUID, ValueType type, String key);

    void setUserValue(UUID playerUUID, ValueType type, String key, String value);

    void setUserValue(UUID playerUUID, ValueType type, String key, String value, long expireTime);

    void removeUserValue(UUID playerUUID, ValueType type, String key);

}
