// Stand-in for the Facebook Audience Network SDK's Ad, a service not rebuilt here.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
