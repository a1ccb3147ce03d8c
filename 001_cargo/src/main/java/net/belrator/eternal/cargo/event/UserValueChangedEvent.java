/*
 * Bukkit event describing one change to a player's keyed value: the player UUID, whether it is a
 * set or a removal, the value type, key, value and an expire time. ValuesManager fires it through
 * the plugin manager before applying the change, so listeners run while the old value is still
 * stored.
 */
package net.belrator.eternal.cargo.event;

import java.util.UUID;

import net.belrator.eternal.cargo.value.ChangeType;
import net.belrator.eternal.cargo.value.ValueType;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class UserValueChangedEvent extends Event {

    /**
     * One handler list is shared by every instance, and both the instance getHandlers and the
     * static getHandlerList return it, as Bukkit needs to register and dispatch listeners.
     */
    private static final HandlerList handlerList = new HandlerList();

    UUID userUUID;
    ChangeType changeType;
    ValueType valueType;
    String key;
    String value;
    long expireTime;

    public UserValueChangedEvent(UUID userUUID, ChangeType changeType, ValueType valueType, String key, String value) {
        this(userUUID, changeType, valueType, key, value, -1);
    }

    public UserValueChangedEvent(UUID userUUID, ChangeType changeType, ValueType valueType, String key, String value, long expireTime) {
        this.userUUID = userUUID;
        this.changeType = changeType;
        this.valueType = valueType;
        this.key = key;
        this.value = value;
        this.expireTime = expireTime;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public UUID getUUID() {
        return userUUID;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

}
