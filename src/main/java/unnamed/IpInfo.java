/*
 * Gson bean for one IP lookup answer; Gson fills it by reflection and callers only read it through
 * the getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An IP address and where it is, as the IP lookup answers (Gson bean).
 */
public class IpInfo {
    /**
     * Fields without SerializedName match JSON keys of the same name; a key missing from the
     * answer leaves its field null, or 0.0 for latitude and longitude.
     */
    private String ip;
    private String type;
    @SerializedName("continent_name")
    private String continentName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("region_name")
    private String regionName;
    private String city;
    private double latitude;
    private double longitude;
    private String isp;

    public String getIp() {
        return ip;
    }

    public String getType() {
        return type;
    }

    public String getContinentName() {
        return continentName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getIsp() {
        return isp;
    }
}
