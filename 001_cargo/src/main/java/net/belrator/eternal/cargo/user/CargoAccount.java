/*
 * Declares a per-user key-value account whose values are split by ValueType. It covers reloading
 * data, reading keys and values of one type, and setting a value with or without an expiry through
 * a general or a type-named setter. It also covers removing a key from one type or from every
 * type, and giving the user's UUID.
 */
package net.belrator.eternal.cargo.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import net.belrator.eternal.cargo.value.ValueType;

public interface CargoAccount {

    void updateData();

    Set<String> getKeys(ValueType type);

    HashMap<String, String> getValues(ValueType type);

    String get(ValueType type, String key);

    ArrayList<String> get(ValueType type, String... keys);

    void set(ValueType type, String key, String value);

    void set(ValueType type, String key, String value, long expireTime);

    void setInMemory(String key, String value);

    void setInMemory(String key, String value, long expireTime);

    void setInStorage(String key, String value);

    void setInStorage(String key, String value, long expireTime);

    void setTemporary(String key, String value);

    void setTemporary(String key, String value, long expireTime);

    boolean remove(ValueType type, String key);

    void removeAll(String key);

    UUID getUUID();

}
