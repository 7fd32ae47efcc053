// Stand-in for the Baidu location SDK's options (see LocationClient).
package com.baidu.location;

public class LocationClientOption {
    public boolean isNeedAddress;
    public boolean needNewVersionRgc;

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }
}
