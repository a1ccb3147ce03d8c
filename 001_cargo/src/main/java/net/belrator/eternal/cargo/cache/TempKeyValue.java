package net.belrator.eternal.cargo.cache;

/**
 * A cached value with its absolute expiry time in ms. An expiry of zero or below means the value
 * never expires.
 */
public class TempKeyValue {

    private final String value;
    private final long expireTime;

    public TempKeyValue(String value, long expireTime) {
        this.value = value;
        this.expireTime = expireTime;
    }

    public String getValue() {
        return value;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isExpired() {
        return expireTime > 0 && expireTime <= System.currentTimeMillis();
    }

}
