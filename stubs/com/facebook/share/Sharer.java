// Stand-in for the Facebook SDK's Sharer, a service not rebuilt here.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
