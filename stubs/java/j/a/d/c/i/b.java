// Stand-in for the VPN SDK's current server: d() its country code, p() its locations.
package j.a.d.c.i;

import java.util.List;

public class b {
    private final String country;
    private final List<c> locations;

    public b(String country, List<c> locations) {
        this.country = country;
        this.locations = locations;
    }

    public String d() {
        return country;
    }

    public List<c> p() {
        return locations;
    }
}
