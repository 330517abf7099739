/*
 * Gson-mapped reply listing countries, each with its name and server count, plus a result string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {
    @SerializedName("countries")
    private List<CountryItem> countries;
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }

    public List<CountryItem> getCountries() {
        return countries;
    }

    /**
     * An inner class, so each item is tied to an enclosing response; only the country name has a
     * getter.
     */
    public class CountryItem {
        @SerializedName("country")
        private String countryName;
        @SerializedName("servers")
        private int serversCount;

        public String getCountryName() {
            return countryName;
        }
    }
}
