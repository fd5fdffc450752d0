// Stand-in for the VPN SDK's server location: a() its address, d() its country code.
package j.a.d.c.i;

public class c {
    private final String address, country;

    public c(String address, String country) {
        this.address = address;
        this.country = country;
    }

    public String a() {
        return address;
    }

    public String d() {
        return country;
    }
}
