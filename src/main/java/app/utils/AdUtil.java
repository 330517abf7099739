package app.utils;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
    /**
     * Holds eleven ids, while the request below registers only the first ten.
     */
    public static List<String> getTestDeviceList() {
        // Each call builds a new list, so a caller's changes never carry into later calls.
        List<String> testDevices = new ArrayList<String>() {
            {
                add("A30D857931509203E70F448AAAB8CE42");
                add("922C616E64764C6D34C192B8AD115679");
                add("DBC917AA7EE9C846EEA755A76EE63016");
                add("1F8A56FB3452F16B25EAD0633023DA38");
                add("18647499505113C5A6A0D79BCDE74F7B");
                add("B663AC29BC4DCBD968764C35C5D38279");
	            add("4982fd47fe52ffea4a0dc1e3cec6c2db");
	            add("CF36E50156E3E9BE55B40D83E5D04F7B");
	            add("F3D6B1F11E89C20EBC48126A8D658673");
	            add("F2900F17CD0AABF78DBE1FC25642A615");
	            add("260068ACA9CB2988FC04984AC9677D7B");
            }
        };

        return testDevices;
    }

    /**
     * Ads requested with this object on any listed device are served as test ads.
     */
    public static AdRequest getAdmobAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A30D857931509203E70F448AAAB8CE42")
                .addTestDevice("922C616E64764C6D34C192B8AD115679")
                .addTestDevice("DBC917AA7EE9C846EEA755A76EE63016")
                .addTestDevice("1F8A56FB3452F16B25EAD0633023DA38")
                .addTestDevice("18647499505113C5A6A0D79BCDE74F7B")
                .addTestDevice("B663AC29BC4DCBD968764C35C5D38279")
		        .addTestDevice("4982fd47fe52ffea4a0dc1e3cec6c2db")
		        .addTestDevice("CF36E50156E3E9BE55B40D83E5D04F7B")
		        .addTestDevice("F3D6B1F11E89C20EBC48126A8D658673")
		        .addTestDevice("F2900F17CD0AABF78DBE1FC25642A615")
                .build();
        return adRequest;
    }
}
