/*
 * Another TempKeyValue subtype, built the same way from a value and an expiry time.
 */
package net.belrator.eternal.cargo.cache;

public class StoredKeyValue extends TempKeyValue {

    public StoredKeyValue(String value, long expireTime) {
        super(value, expireTime);
    }

}
