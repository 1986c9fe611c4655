// Stand-in for the Facebook SDK's FacebookException, a service not rebuilt here.
package com.facebook;

public class FacebookException extends RuntimeException {
}
