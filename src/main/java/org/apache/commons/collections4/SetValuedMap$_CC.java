/*
 * Offers static forms of get and remove, each taking the set-valued map as its first argument and
 * calling that method on it.
 */
package org.apache.commons.collections4;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.Collection;

@SynthesizedClassV2(kind = 8, versionHash = "7a5b85d3ee2e0991ca3502602e9389a98f55c0576b887125894a7ec03823f8d3")
public final class SetValuedMap$_CC<K, V> {
    /**
     * The key is passed unchanged, so null handling follows the map's own get.
     */
    public static Collection $default$get(SetValuedMap _this, Object key) {
        return _this.get(key);
    }

    public static Collection $default$remove(SetValuedMap _this, Object key) {
        return _this.remove(key);
    }
}
