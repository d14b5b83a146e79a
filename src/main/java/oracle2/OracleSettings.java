/*
 * Immutable holder for four settings values with value equality: two instances are equal when the
 * paywall map, both flags and the product-id list all match. hashCode mixes the same four values
 * with multiplier 31, and toString prints them in constructor order.
 */
package oracle2;

import com.brivirel.productive.platforms.monorepo.oracle.entities.WebPaywall;

import java.util.List;
import java.util.Map;

public final class OracleSettings {

    /**
     * Declared as Object but set from the constructor's Map, so equals and hashCode use the map's
     * own equality.
     */
    public final Object webPaywalls;

    public final boolean isPlayfulPaywallEnabled;

    public final List<String> playfulPaywallProductIds;

    public final boolean isInAppTrackingEnabled;

    public OracleSettings(Map<String, WebPaywall> map, boolean isPlayfulPaywallEnabled, List<String> playfulPaywallProductIds, boolean isInAppTrackingEnabled) {
        this.webPaywalls = map;
        this.isPlayfulPaywallEnabled = isPlayfulPaywallEnabled;
        this.playfulPaywallProductIds = playfulPaywallProductIds;
        this.isInAppTrackingEnabled = isInAppTrackingEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OracleSettings)) {
            return false;
        }
        OracleSettings oracleSettings = (OracleSettings) obj;
        // None of the fields is null-checked, so a null map or list makes equals and hashCode
        // throw NullPointerException.
        return this.webPaywalls.equals(oracleSettings.webPaywalls) && this.isPlayfulPaywallEnabled == oracleSettings.isPlayfulPaywallEnabled && this.playfulPaywallProductIds.equals(oracleSettings.playfulPaywallProductIds) && this.isInAppTrackingEnabled == oracleSettings.isInAppTrackingEnabled;
    }

    @Override
    public final int hashCode() {
        // The hash is ((map*31 + flag)*31 + list)*31 + flag. With an empty map, true, an empty
        // list and false: (0*31+1231)*31 = 38161, then (1+38161)*31 = 1183022, plus 1237 gives
        // 1184259. Larger values wrap on int overflow.
        int b5 = (this.webPaywalls.hashCode() * 31 + Boolean.hashCode(this.isPlayfulPaywallEnabled)) * 31;
        int a10 = (this.playfulPaywallProductIds.hashCode() + b5) * 31;
        return Boolean.hashCode(this.isInAppTrackingEnabled) + a10;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("OracleSettings(webPaywalls=");
        sb2.append(this.webPaywalls);
        sb2.append(", isPlayfulPaywallEnabled=");
        sb2.append(this.isPlayfulPaywallEnabled);
        sb2.append(", playfulPaywallProductIds=");
        sb2.append(this.playfulPaywallProductIds);
        sb2.append(", isInAppTrackingEnabled=");
        sb2.append(this.isInAppTrackingEnabled);
        sb2.append(")");
        return sb2.toString();
    }
}
