// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateSuccessListener (UMP is not served).
package e8;

public interface d_2 {
    void a();
}
