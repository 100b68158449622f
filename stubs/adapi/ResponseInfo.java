// Stand-in for the ad SDK's ResponseInfo: which ad unit answered a load.
package adapi;

public final class ResponseInfo {
    public final String adUnitId;

    public ResponseInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
