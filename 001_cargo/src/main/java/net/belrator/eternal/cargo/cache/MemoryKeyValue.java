/*
 * TempKeyValue subtype that passes its value and expiry time straight to the parent.
 */
package net.belrator.eternal.cargo.cache;

public class MemoryKeyValue extends TempKeyValue {

    public MemoryKeyValue(String value, long expireTime) {
        super(value, expireTime);
    }

}
