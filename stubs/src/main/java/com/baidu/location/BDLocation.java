// Stand-in for the Baidu location SDK's fix (see LocationClient): what a test or setting gives.
package com.baidu.location;

/**
 * Holds one location fix, set only at construction and read by getters; Address keeps just one
 * address string.
 */
public class BDLocation {
    private final Address address;
    private final String city;
    private final String district;
    private final String adCode;
    private final double latitude;
    private final double longitude;

    public BDLocation(String address, String city, String district, String adCode,
                      double latitude, double longitude) {
        this.address = new Address(address);
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static class Address {
        public final String address;

        public Address(String address) {
            this.address = address;
        }
    }
}
