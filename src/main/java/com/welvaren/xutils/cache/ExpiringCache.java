/*
 * A ConcurrentHashMap whose values are expiry times, with reads, writes and removals all routed
 * through synchronized helpers. containsKey checks expiry and removes a stale or absent key on the
 * spot; getEntry and putEntry both call it first.
 */
package com.welvaren.xutils.cache;

import java.util.concurrent.ConcurrentHashMap;

// 值为过期时间（毫秒），已过期的键视为不存在并被移除
public class ExpiringCache extends ConcurrentHashMap {  
    
    public ExpiringCache() {
        super();
    }

    public ExpiringCache(int capacity, float loadFactor) {
        super(capacity, loadFactor, 16);
    }
    
	public synchronized Long getEntry(Object key) {
		Long value = null;
        if (containsKey(key)) {
            value = (Long) super.get(key);
        }
        return value;
	}

	public synchronized Long putEntry(Object key, Long time) {
		 containsKey(key);
		 return (Long) super.put(key, time);
	}

	public synchronized Long removeEntry(Object key) {
		return (Long) super.remove(key);
	}
	

	@Override
	public synchronized void clear() {
		super.clear();
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		// super.get is needed because get is overridden to call getEntry, which calls containsKey;
		// calling this.get here would recurse without end.
		Long time = (Long) super.get(key);
        long now = System.currentTimeMillis();
        // A stored value of now + 5000 keeps the key live for five seconds; at exactly the stored
        // time the key counts as expired.
        if (time != null && now < time) {
            return true;
        } else {
            removeEntry(key);
            return false;
        }
	}

	@Override
	public Object get(Object key) {
		return getEntry(key);
	}

	@Override
	public Object put(Object key, Object time) {
		return putEntry(key, (Long) time);
	}

	@Override
	public Object remove(Object key) {
		return removeEntry(key);
	}

}
