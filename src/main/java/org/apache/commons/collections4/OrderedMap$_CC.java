/*
 * Offers a static form of mapIterator that takes the ordered map as an explicit argument and calls
 * that method on it.
 */
package org.apache.commons.collections4;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 8, versionHash = "7a5b85d3ee2e0991ca3502602e9389a98f55c0576b887125894a7ec03823f8d3")
public final class OrderedMap$_CC<K, V> {
    public static MapIterator $default$mapIterator(OrderedMap _this) {
        return _this.mapIterator();
    }
}
